/*
 * Error handler that discards every throwable and message it receives.
 */
package app.ads.internal;

public final class NoOpErrorHandler implements ErrorHandler
{
    @Override
    public final void handleError(Throwable throwable, String message)
    {
        // ignored
    }
}
