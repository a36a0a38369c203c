/*
 * Holds a single load callback, fixed when the wrapper is built.
 */
package app.ads.internal;

public final class RewardedAdCallbackWrapper
{
    public final LoadCallback callback;

    public RewardedAdCallbackWrapper(LoadCallback loadCallback)
    {
        callback = loadCallback;
    }
}
