package app.dynamic;

import android.os.IInterface;

/**
 * An object handed across a binder as its IInterface.
 */
public interface RemoteObject extends IInterface
{
}
