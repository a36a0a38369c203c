/*
 * A remote reward item that reports its amount and type.
 */
package app.ads.internal;

import android.os.RemoteException;

public interface RewardItemRemote
{
    int getAmount() throws RemoteException;

    String getType() throws RemoteException;
}
