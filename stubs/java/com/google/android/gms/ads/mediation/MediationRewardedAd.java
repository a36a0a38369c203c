package com.google.android.gms.ads.mediation;

/**
 * Stand-in for the Google Mobile Ads SDK's MediationRewardedAd.
 */
public interface MediationRewardedAd {
}
