package app.ads.internal;

import com.google.android.gms.ads.mediation.MediationInterstitialAd;

public final class InterstitialAdHolder
{
    /**
     * Set by InterstitialLoadCallbackAdapter when an ad loads; null until then.
     */
    public MediationInterstitialAd interstitialAd;
}
