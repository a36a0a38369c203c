/*
 * Binder proxy that sends view attach, detach and destroy requests to a remote native ad view
 * holder delegate as transactions 3, 1 and 2.
 */
package app.ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import app.dynamic.RemoteObject;

public final class NativeAdViewHolderDelegateProxy extends RemoteProxyBase implements NativeAdViewHolderDelegate
{
    public NativeAdViewHolderDelegateProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
    }

    @Override
    public final void detachView(RemoteObject remoteObject)
    {
        Parcel data = obtainData();
        // The view travels as a strong interface binder, and attachView writes it the same way
        // under code 3.
        ParcelUtils.writeStrongInterface(data, remoteObject);
        transact(1, data);
    }

    @Override
    public final void destroyView()
    {
        transact(2, obtainData());
    }

    @Override
    public final void attachView(RemoteObject remoteObject)
    {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, remoteObject);
        transact(3, data);
    }
}
