/*
 * A binder proxy for a unified native ad; it declares no calls, only the interface token.
 */
package app.ads.internal;

import android.os.IBinder;

public final class UnifiedNativeAdProxy extends RemoteProxyBase implements UnifiedNativeAd
{
    public UnifiedNativeAdProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
    }
}
