package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/**
 * Stand-in for the Google Mobile Ads SDK's AppOpenAd. A load answers no fill unless a test set
 * nextAd (e.g. new AppOpenAd() {}); dismiss() then closes the shown ad.
 */
public abstract class AppOpenAd extends FullScreenAd {

    /**
     * Test hook: the ad the next load hands out, once. Nothing in the app sets it.
     */
    public static AppOpenAd nextAd;

    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
        AppOpenAd ad = nextAd;
        nextAd = null;
        answer(ad, loadCallback);
    }

    public void show(Activity activity) {
        showAd();
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
