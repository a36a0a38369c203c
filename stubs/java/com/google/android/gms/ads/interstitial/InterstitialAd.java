package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd. A load answers no fill unless a test
 * set nextAd (e.g. new InterstitialAd() {}); dismiss() then closes the shown ad.
 */
public abstract class InterstitialAd extends FullScreenAd {

    /**
     * Test hook: the ad the next load hands out, once. Nothing in the app sets it.
     */
    public static InterstitialAd nextAd;

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        InterstitialAd ad = nextAd;
        nextAd = null;
        answer(ad, loadCallback);
    }

    public void show(Activity activity) {
        showAd();
    }
}
