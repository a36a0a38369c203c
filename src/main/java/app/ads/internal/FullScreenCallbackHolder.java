/*
 * Holds a FullScreenContentCallback in a public mutable field, null until assigned.
 */
package app.ads.internal;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallbackHolder extends AbstractCallbackHolder
{
    public FullScreenContentCallback callback;

    public FullScreenCallbackHolder()
    {
        super();
    }
}
