package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Google Mobile Ads SDK stand-in (no SDK counterpart): what the full-screen ads
 * (interstitial, rewarded, app open) share. A test hands a load an ad through the ad type's
 * static nextAd, then closes the shown ad with dismiss().
 */
public abstract class FullScreenAd {

    private FullScreenContentCallback callback;
    private boolean showing;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Told on the main looper, so a callback set right after show() hears of it too.
     */
    protected void showAd() {
        showing = true;
        post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
    }

    /**
     * Test hook: the user closes the shown ad.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }

    /**
     * Every load answers on the main looper: the ad a test handed in, else no fill.
     */
    protected static <T> void answer(T ad, AdLoadCallback<T> loadCallback) {
        post(() -> {
            if (ad != null) loadCallback.onAdLoaded(ad);
            else loadCallback.onAdFailedToLoad(noFill());
        });
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
