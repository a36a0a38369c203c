/*
 * A callback that receives a throwable together with a describing message.
 */
package app.ads.internal;

public interface ErrorHandler
{
    void handleError(Throwable throwable, String message);
}
