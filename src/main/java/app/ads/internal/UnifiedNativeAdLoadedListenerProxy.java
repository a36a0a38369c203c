package app.ads.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class UnifiedNativeAdLoadedListenerProxy extends RemoteProxyBase implements UnifiedNativeAdLoadedListener
{
    public UnifiedNativeAdLoadedListenerProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
    }

    /**
     * Code 1 with the ad's binder (null for a null ad), as the stub's dispatchTransaction reads it.
     */
    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
    {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, unifiedNativeAd);
        transact(1, data);
    }
}
