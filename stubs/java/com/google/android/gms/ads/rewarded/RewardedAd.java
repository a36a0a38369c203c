package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for the Google Mobile Ads SDK's RewardedAd. A load answers no fill unless a test set
 * nextAd (e.g. new RewardedAd() {}); earnReward() and dismiss() then play the user's part.
 */
public abstract class RewardedAd extends FullScreenAd {

    /**
     * Test hook: the ad the next load hands out, once. Nothing in the app sets it.
     */
    public static RewardedAd nextAd;

    private OnUserEarnedRewardListener rewardListener;

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        RewardedAd ad = nextAd;
        nextAd = null;
        answer(ad, loadCallback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        rewardListener = listener;
        showAd();
    }

    /**
     * Test hook: the user watched the shown ad to its end (one "reward").
     */
    public void earnReward() {
        if (rewardListener == null) return;
        rewardListener.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        });
    }
}
