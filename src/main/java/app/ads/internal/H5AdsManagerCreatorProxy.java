/*
 * A binder proxy that declares no calls of its own; it only ties the remote binder to the H5 ads
 * manager creator interface token.
 */
package app.ads.internal;

import android.os.IBinder;

public final class H5AdsManagerCreatorProxy extends RemoteProxyBase implements H5AdsManagerCreator
{
    public H5AdsManagerCreatorProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.h5.client.IH5AdsManagerCreator");
    }
}
