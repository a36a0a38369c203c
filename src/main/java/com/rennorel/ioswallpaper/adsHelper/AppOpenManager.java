package com.rennorel.ioswallpaper.adsHelper;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.rennorel.ioswallpaper.util.Global;

/**
 * Keeps one app-open ad. showAdIfAvailable shows it when loaded; otherwise it reports a failure
 * at once and loads one for the next time.
 */
public class AppOpenManager {

    public Application myApplication;
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;

    public AppOpenManager(Application application) {
        this.myApplication = application;
    }

    /**
     * No id yet, Google ads off, or an ad already loaded or loading: nothing to do.
     */
    public void fetchAd() {
        if (appOpenAd != null || isLoadingAd || Global.isEmptyStr(GoogleAds.google_appopen) || !GoogleAds.GoogleFLAG)
            return;

        isLoadingAd = true;
        AppOpenAd.load(myApplication, GoogleAds.google_appopen, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                isLoadingAd = false;
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoadingAd = false;
                Log.e("TAG", "AdX: AppOpen Ads: onAdFailedToLoad " + loadAdError.getMessage());
            }
        });
    }

    /**
     * The ad is used once: onLoadComplete runs after it is closed, and the next one is loaded.
     */
    public void showAdIfAvailable(Activity activity, OnLoadCompleteListener listener) {
        if (appOpenAd == null) {
            fetchAd();
            listener.onLoadFailed();
            return;
        }

        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                fetchAd();
                listener.onLoadComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                fetchAd();
                listener.onLoadFailed();
            }
        });
        ad.show(activity);
    }

    public interface OnLoadCompleteListener {
        void onLoadComplete();

        void onLoadFailed();
    }
}
