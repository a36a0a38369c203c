/*
 * Client-side binder proxy that forwards each overlay lifecycle and input event to a remote object
 * as a numbered transaction, codes 1 to 14. Each call builds its argument parcel from obtainData,
 * writes any arguments in a fixed order and sends it, so the receiving side must use the same
 * codes and argument order. Calls with no result use transact. onSaveInstanceState and isReady use
 * transactAndGetReply, read the reply, then recycle it.
 */
package app.ads.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.dynamic.RemoteObject;

public final class AdOverlayProxy extends RemoteProxyBase implements AdOverlay
{
    public AdOverlayProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, bundle);
        transact(1, data);
    }

    @Override
    public final void onStart()
    {
        transact(2, obtainData());
    }

    @Override
    public final void onResume()
    {
        transact(3, obtainData());
    }

    @Override
    public final void onPause()
    {
        transact(4, obtainData());
    }

    @Override
    public final void onStop()
    {
        transact(5, obtainData());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, bundle);
        // The reply starts with an int flag; a non-zero flag means a bundle follows, and it is
        // read back into the caller's bundle in place, so the caller sees the remote side's saved
        // state.
        Parcel reply = transactAndGetReply(6, data);
        if (reply.readInt() != 0)
        {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onRestart()
    {
        transact(7, obtainData());
    }

    @Override
    public final void onDestroy()
    {
        transact(8, obtainData());
    }

    @Override
    public final void onBackPressed()
    {
        transact(9, obtainData());
    }

    @Override
    public final void onUserLeaveHint()
    {
        transact(10, obtainData());
    }

    @Override
    public final boolean isReady()
    {
        Parcel reply = transactAndGetReply(11, obtainData());
        boolean ready = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return ready;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        Parcel data = obtainData();
        // Arguments go in as request code, then result code, then the intent, and the receiving
        // side must read them in this same order.
        data.writeInt(requestCode);
        data.writeInt(resultCode);
        ParcelUtils.writeParcelable(data, intent);
        transact(12, data);
    }

    @Override
    public final void setObjectWrapper(RemoteObject remoteObject)
    {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, remoteObject);
        transact(13, data);
    }

    @Override
    public final void onShow()
    {
        transact(14, obtainData());
    }
}
