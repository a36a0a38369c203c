/*
 * Holds a single load callback, fixed when the wrapper is built.
 */
package app.ads.internal;

public final class InterstitialAdWrapper
{
    public final LoadCallback callback;

    public InterstitialAdWrapper(LoadCallback loadCallback)
    {
        callback = loadCallback;
    }
}
