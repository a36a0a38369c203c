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

    /**
     * Transaction codes 1 to 14 are fixed by the remote IAdOverlay interface. Renumbering or
     * reordering breaks the calls.
     */
    @Override
    public final void onCreate(Bundle bundle)
    {
        Parcel obtainAndWriteInterfaceToken = obtainData();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, bundle);
        transact(1, obtainAndWriteInterfaceToken);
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
        Parcel obtainAndWriteInterfaceToken = obtainData();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, bundle);
        // The reply starts with a presence flag. A nonzero flag means a bundle follows, and it is
        // read back into the caller's bundle in place.
        Parcel obtainForTransaction = transactAndGetReply(6, obtainAndWriteInterfaceToken);
        if (obtainForTransaction.readInt() != 0)
        {
            bundle.readFromParcel(obtainForTransaction);
        }
        // The reply is recycled only after all reads are done.
        obtainForTransaction.recycle();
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
        Parcel obtainForTransaction = transactAndGetReply(11, obtainData());
        boolean obtainBooleanValue = ParcelUtils.readBoolean(obtainForTransaction);
        obtainForTransaction.recycle();
        return obtainBooleanValue;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        Parcel obtainAndWriteInterfaceToken = obtainData();
        // Write order is requestCode, resultCode, intent, matching the order the remote side reads
        // them.
        obtainAndWriteInterfaceToken.writeInt(requestCode);
        obtainAndWriteInterfaceToken.writeInt(resultCode);
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, intent);
        transact(12, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void setObjectWrapper(RemoteObject remoteObject)
    {
        Parcel obtainAndWriteInterfaceToken = obtainData();
        ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, remoteObject);
        transact(13, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void onShow()
    {
        transact(14, obtainData());
    }
}
