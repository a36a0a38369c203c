/*
 * Receiving-side binder stub for the unified native ad loaded listener. It unpacks incoming
 * transactions and calls onUnifiedNativeAdLoaded, which subclasses implement. asInterface goes the
 * other way and turns a binder into a listener, either the local one or a proxy.
 */
package app.ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class UnifiedNativeAdLoadedListenerStub extends RemoteStubBase implements UnifiedNativeAdLoadedListener
{
    public UnifiedNativeAdLoadedListenerStub()
    {
        super("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
    }

    public static UnifiedNativeAdLoadedListener asInterface(IBinder binder)
    {
        if (binder == null)
        {
            return null;
        }

        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
        return local instanceof UnifiedNativeAdLoadedListener ?
                (UnifiedNativeAdLoadedListener) local : new UnifiedNativeAdLoadedListenerProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(int transactionId, Parcel data, Parcel reply, int flags)
    {
        // Only transaction 1 is handled here; any other code returns false without reading the
        // parcel.
        if (transactionId != 1)
            return false;
        IBinder iBinder = data.readStrongBinder();
        IInterface local;
        UnifiedNativeAd unifiedNativeAd;
        // A null binder passes a null ad to the listener. A same-process UnifiedNativeAd is used
        // directly, and otherwise the binder is wrapped in a proxy.
        if (iBinder == null)
        {
            unifiedNativeAd = null;
        }
        else
        {
            local = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
            if (local instanceof UnifiedNativeAd)
            {
                unifiedNativeAd = (UnifiedNativeAd) local;
            }
            else
            {
                unifiedNativeAd = new UnifiedNativeAdProxy(iBinder);
            }
        }
        ParcelUtils.enforceNoDataAvail(data);
        onUnifiedNativeAdLoaded(unifiedNativeAd);
        // Writing the no-exception header tells the calling side that the call completed without
        // error.
        reply.writeNoException();
        return true;
    }
}
