package app.ads.internal;

import com.google.android.gms.ads.mediation.MediationRewardedAd;

public final class RewardedAdHolder
{
    /**
     * The mediation adapter loading the ad; its class name goes into the failure logs.
     */
    public Object adapter;

    /**
     * Set by RewardedLoadCallbackAdapter when an ad loads; null until then.
     */
    public MediationRewardedAd rewardedAd;
}
