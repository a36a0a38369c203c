/*
 * Exposes a remote reward item through the RewardItem interface and gives fallback values when the
 * remote call cannot be made.
 */
package app.ads.internal;

import android.os.RemoteException;

import com.google.android.gms.ads.rewarded.RewardItem;

/*
    This forwards all method calls to a RewardItemRemote implementation
*/
public final class RewardItemWrapper implements RewardItem
{
    public final RewardItemRemote remoteItem;


    public RewardItemWrapper(RewardItemRemote rewardItemRemote)
    {
        remoteItem = rewardItemRemote;
    }

    @Override
    public final int getAmount()
    {
        // With no remote item the amount is silently 0; a RemoteException is logged as a warning
        // and also yields 0.
        if (remoteItem != null)
            try
            {
                return remoteItem.getAmount();
            }
            catch (RemoteException e)
            {
                AdLogger.logWarning("Could not forward getAmount to RewardItem", e);
            }
            return 0;
    }

    @Override
    public final String getType()
    {
        // Falls back to null under the same rules as getAmount.
        if (remoteItem != null)
            try
            {
                return remoteItem.getType();
            }
            catch (RemoteException e)
            {
                AdLogger.logWarning("Could not forward getType to RewardItem", e);
            }
            return null;
    }
}
