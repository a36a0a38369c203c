package com.rennorel.ioswallpaper.adsHelper;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.rennorel.ioswallpaper.util.Global;

import java.util.Map;

/**
 * Ad ids and flags from Remote Config, the interstitial step and the native ad box. No id or
 * GoogleFLAG off means no ad is asked for.
 */
public class GoogleAds {

    public static boolean RewordAds_FLAG = false;
    public static boolean GoogleFLAG = false;
    public static int ads_counter = 3;

    // Ad unit ids, named after their Remote Config keys
    public static String google_interstitial = "";
    public static String google_native = "";
    public static String google_appopen = "";
    public static String srewarded_ad = "";

    public static InterstitialAd mInterstitialAd = null;
    public static boolean isLoadingInterstitial = false;
    public static int mClickCounter = 0;

    public interface OnInterstitialListener {
        void OnInterstitialLoaded();
    }

    /**
     * Copies the app ids into Global and, when isReal, the ad ids. A missing key keeps its old
     * value.
     */
    public static void getRealID(FirebaseRemoteConfig config, boolean isReal) {
        Map<String, FirebaseRemoteConfigValue> all = config.getAll();
        Global.mApp1 = getValue(all, "mApp1", Global.mApp1);
        Global.mApp2 = getValue(all, "mApp2", Global.mApp2);
        if (isReal) {
            google_interstitial = getValue(all, "google_interstitial", google_interstitial);
            google_native = getValue(all, "google_native", google_native);
            google_appopen = getValue(all, "google_appopen", google_appopen);
            srewarded_ad = getValue(all, "srewarded_ad", srewarded_ad);
        }
    }

    private static String getValue(Map<String, FirebaseRemoteConfigValue> all, String key, String old) {
        FirebaseRemoteConfigValue value = all.get(key);
        return value == null ? old : value.asString();
    }

    /**
     * Loads one interstitial for the next interstitial step; skipped when one is loaded or
     * loading.
     */
    public static void loadpreloadFullAds(Activity activity) {
        if (mInterstitialAd != null || isLoadingInterstitial || Global.isEmptyStr(google_interstitial) || !GoogleFLAG)
            return;

        isLoadingInterstitial = true;
        InterstitialAd.load(activity, google_interstitial, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                isLoadingInterstitial = false;
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoadingInterstitial = false;
                Log.e("TAG", "AdX: Interstitial Ads: onAdFailedToLoad " + loadAdError.getMessage());
            }
        });
    }

    /**
     * Every ads_counter-th call shows the loaded interstitial and goes on when it closes. Any
     * other call, or no loaded ad, goes on at once.
     */
    public static void showInterstitialAdsWithCounter(Activity activity, OnInterstitialListener listener) {
        mClickCounter++;
        if (ads_counter <= 0 || mClickCounter % ads_counter != 0 || mInterstitialAd == null) {
            listener.OnInterstitialLoaded();
            return;
        }

        InterstitialAd ad = mInterstitialAd;
        mInterstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.OnInterstitialLoaded();
                loadpreloadFullAds(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.OnInterstitialLoaded();
                loadpreloadFullAds(activity);
            }
        });
        ad.show(activity);
    }

    /**
     * Asks for a native ad for the box; the box is hidden when none comes.
     */
    public static void showGoogleNativeAds(Activity activity, LinearLayout layout, boolean isBig) {
        if (Global.isEmptyStr(google_native) || !GoogleFLAG) {
            layout.setVisibility(View.GONE);
            return;
        }

        new AdLoader.Builder(activity, google_native)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        layout.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * The same for a box the caller has already sized.
     */
    public static void showGoogleNativeAdsParam(Activity activity, LinearLayout layout, boolean isBig) {
        showGoogleNativeAds(activity, layout, isBig);
    }
}
