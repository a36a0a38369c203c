package app.ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binder proxies: each call writes the interface token, sends the data to the remote
 * binder and reads the exception marker of the reply.
 */
public class RemoteProxyBase implements IInterface
{
    public final IBinder remote;

    public final String descriptor;

    public RemoteProxyBase(IBinder iBinder, String descriptor)
    {
        remote = iBinder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder()
    {
        return remote;
    }

    public final Parcel obtainData()
    {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends the data and recycles it. The caller reads the reply and recycles it. A remote failure
     * is rethrown unchecked, as the proxies declare no checked exception.
     */
    public final Parcel transactAndGetReply(int code, Parcel data)
    {
        Parcel reply = Parcel.obtain();
        try
        {
            remote.transact(code, data, reply, 0);
            reply.readException();
        }
        catch (RemoteException e)
        {
            reply.recycle();
            throw new RuntimeException(e);
        }
        finally
        {
            data.recycle();
        }
        return reply;
    }

    public final void transact(int code, Parcel data)
    {
        transactAndGetReply(code, data).recycle();
    }
}
