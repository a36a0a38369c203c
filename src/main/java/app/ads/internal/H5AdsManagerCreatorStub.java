/*
 * Abstract binder stub type for H5AdsManagerCreator, with a static conversion from IBinder.
 */
package app.ads.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class H5AdsManagerCreatorStub extends RemoteStubBase implements H5AdsManagerCreator
{
    /**
     * Returns null for a null binder. A same-process binder whose local interface already
     * implements H5AdsManagerCreator is returned directly, and any other binder is wrapped in an
     * H5AdsManagerCreatorProxy.
     */
    public static H5AdsManagerCreator asInterface(IBinder iBinder)
    {
        if (iBinder == null)
        {
            return null;
        }
        IInterface local = iBinder.
                queryLocalInterface("com.google.android.gms.ads.internal.h5.client.IH5AdsManagerCreator");
        return (local instanceof H5AdsManagerCreator) ?
                (H5AdsManagerCreator) local : new H5AdsManagerCreatorProxy(iBinder);
    }

    protected H5AdsManagerCreatorStub()
    {
        super(null);
    }
}
