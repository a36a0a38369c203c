/*
 * A binder proxy bound to the rewarded ad creator interface token; it declares no calls.
 */
package app.ads.internal;

import android.os.IBinder;

public final class RewardedAdCreatorProxy extends RemoteProxyBase
{
    public RewardedAdCreatorProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
    }
}
