package app.ads.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binder stubs: a Binder that is its own interface. Each incoming call is checked for
 * the interface token, then handed to dispatchTransaction.
 */
public class RemoteStubBase extends Binder implements IInterface
{
    public RemoteStubBase(String descriptor)
    {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    /**
     * Returns false when the code is not handled, so the Binder's own handling runs.
     */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
    {
        return false;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        // Codes above LAST_CALL_TRANSACTION are the system's own (ping, dump, interface query).
        if (code <= LAST_CALL_TRANSACTION)
        {
            data.enforceInterface(getInterfaceDescriptor());
            if (dispatchTransaction(code, data, reply, flags))
            {
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
