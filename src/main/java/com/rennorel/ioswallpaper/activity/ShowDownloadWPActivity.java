/*
 * Shows a wallpaper image whose file path arrives in the "PATH" intent extra, with a native ad
 * panel beneath it. Share and set-as requests go through actionDoneWallpaper(Uri). Share sends an
 * ACTION_SEND intent. Set opens a bottom dialog fragment, and the public no-arg overload later
 * turns the stored mTmpUri into an ATTACH_DATA chooser. A rewarded-ad gate (viewVideoDialog, then
 * loadAdMobRewardAd) runs mPerformClickOption, which reads mShareFlag and mSaveFlag, so those
 * flags must be set before the gate finishes.
 */
package com.rennorel.ioswallpaper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.dialog.RewardDialog;
import com.rennorel.ioswallpaper.fragment.WallpaperBottomDlgFrag;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;

@SuppressWarnings("CanBeFinal")
public class ShowDownloadWPActivity extends AppCompatActivity {

    /**
     * Set in onCreate and returned by getInstance, so it holds the most recently created instance;
     * it is also the Context handed to FileProvider.
     */
    public static ShowDownloadWPActivity showDownloadWPActivity;
    @BindView(R.id.mMBDownload)
    public ImageView mMBDownload;
    @BindView(R.id.mMBShare)
    public ImageView mMBShare;
    @BindView(R.id.mIvWallpaper)
    public ImageView mIvWallpaper;
    @BindView(R.id.lv_nativeads)
    public LinearLayout lv_nativeads;
    @BindView(R.id.ivProgress)
    public ProgressBar ivProgress;
    /**
     * When true, actionDoneWallpaper(Uri) takes its share branch, which clears it again after
     * building the share intent.
     */
    public boolean mShare = false;
    public String path;
    /**
     * Written by actionDoneWallpaper(Uri) and read by the no-arg overload, so that overload needs
     * a prior call to have a non-null value.
     */
    public Uri mTmpUri;
    public Bitmap mTemp;
    /**
     * mShareFlag and mSaveFlag decide, in that priority, which action mPerformClickOption runs
     * after the reward gate.
     */
    public boolean mSaveFlag = false;
    public boolean mShareFlag = false, mFlag;
    /**
     * Set true by the earned-reward listener and checked when the rewarded ad is dismissed.
     */
    public boolean isReward = false;

    public String pathImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Lets the layout extend under the status and navigation bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_show_wallpaper);
        // Binding must follow setContentView because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);

        showDownloadWPActivity = this;

        path = getIntent().getStringExtra("PATH");
        // A missing or empty path ends the activity at once, since every action parses this path.
        if (path != null && !path.isEmpty()) {
            int margin12 = (int) getResources().getDimension(R.dimen._12dp);
            int margin6 = (int) getResources().getDimension(R.dimen._6dp);
            // INVISIBLE rather than GONE keeps the buttons' space in the layout.
            mMBDownload.setVisibility(View.INVISIBLE);
            mMBShare.setVisibility(View.INVISIBLE);

            // The native ad container takes the screen height divided by 2.5
            DisplayMetrics outMetrics = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(outMetrics);
            float heightPixels = outMetrics.heightPixels;
            // Example: on a 2400-pixel-tall display, 2400 / 2.5 = 960 pixels for the ad container.
            int mAdsHeight = (int) (heightPixels / 2.5f);

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mAdsHeight);
            p.setMargins(0, margin6, 0, 0);
            lv_nativeads.setLayoutParams(p);

            LinearLayout.LayoutParams wallpaperParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            wallpaperParams.setMargins(margin12, margin6, margin12, 0);
            // centerCrop fills the ImageView and trims whichever dimension overflows.
            Glide.with(this)
                    .load(path)
                    .centerCrop()
                    .into(mIvWallpaper);
            loadNativeAds();
        } else {
            finish();
        }
    }

    public void OnShareWP(View v) {
        mShare = true;
        mShareFlag = false;
        // Same steps as mClickShareWP: mShare selects sharing and mShareFlag is reset.
        actionDoneWallpaper(Uri.parse(path));
    }

    public void OnCancelWallpaper(View view) {
        finish();
    }


    public void OnDownloadWP(View v) {
    }

    public void OnSetWallpaper(View view) {
        // Clearing mShare makes actionDoneWallpaper open the bottom dialog instead of sharing.
        mShare = false;
        actionDoneWallpaper(Uri.parse(path));
    }


    public void OnBackClick(View v) {
        finish();
    }

    private void mClickDownloadWP() {

    }

    private void mClickShareWP() {
        mShare = true;
        mShareFlag = false;
        actionDoneWallpaper(Uri.parse(path));
    }

    private void onSetWallpaper() {
        actionDoneWallpaper(Uri.parse(path));
    }

    /**
     * Runs once the reward gate passes; share wins over save, and set-as is the fallback when
     * neither flag is set.
     */
    private void mPerformClickOption() {
        AdsFLAG = false;
        if (mShareFlag) {
            mClickShareWP();
        } else if (mSaveFlag) {
            mClickDownloadWP();
        } else {
            onSetWallpaper();
        }
    }

    /**
     * The Uri wraps a plain filesystem path, so toString() below yields that path again for new
     * File.
     */
    private void actionDoneWallpaper(Uri result) {

        mTmpUri = result;

        if (mShare) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(showDownloadWPActivity, getPackageName() + ".provider", new File(mTmpUri.toString()));
            } else {
                uri = Uri.fromFile(new File(mTmpUri.toString()));
            }
            // Resetting both flags means the next call defaults to the set-as branch.
            mShare = false;
            mShareFlag = false;

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(shareIntent);
        } else {
            // The dialog receives the raw path Uri, not a content URI; it is non-cancelable, so it
            // closes only through its own controls.
            WallpaperBottomDlgFrag wallpaperBottomDlgFrag = new WallpaperBottomDlgFrag(result, true);
            wallpaperBottomDlgFrag.setCancelable(false);
            wallpaperBottomDlgFrag.show(getSupportFragmentManager(), wallpaperBottomDlgFrag.getTag());
        }
    }

    /**
     * Needs mTmpUri to hold the raw path from actionDoneWallpaper(Uri); the converted URI replaces
     * it in place.
     */
    public void actionDoneWallpaper() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTmpUri = FileProvider.getUriForFile(showDownloadWPActivity, getPackageName() + ".provider", new File(mTmpUri.toString()));
        } else {
            mTmpUri = Uri.fromFile(new File(mTmpUri.toString()));
        }
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(mTmpUri, "image/*");
        intent.putExtra("mimeType", "image/*");
        // Read permission lets the receiving app open the content URI; NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser lists apps that accept ATTACH_DATA for images, such as a wallpaper setter.
        startActivity(Intent.createChooser(intent, "Set as:"));
    }

    /**
     * Returns null until some instance has run onCreate.
     */
    public static ShowDownloadWPActivity getInstance() {
        return showDownloadWPActivity;
    }

    /**
     * Cancel does nothing; the dialog's rate button starts loading the rewarded ad and passes
     * itself along so it can be dismissed later.
     */
    public void viewVideoDialog(final Activity activity) {

        new RewardDialog(new RewardDialog.OnClickListener() {

            @Override
            public void OnCancel() {

            }

            @Override
            public void OnRate(AppCompatDialog thisDialog) {
                loadAdMobRewardAd(activity, GoogleAds.srewarded_ad, thisDialog);
            }

        }).show(getSupportFragmentManager(), "");
    }

    public void loadAdMobRewardAd(final Activity activity, final String reward_ad, Dialog dialog) {
        isReward = false;

        // No ad unit id, or ads switched off: the dialog closes and the chosen action runs at
        // once, with no ad.
        if (reward_ad == null || reward_ad.isEmpty() || !GoogleAds.GoogleFLAG) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            isReward = true;
            mPerformClickOption();
            return;
        }

        // Loading is asynchronous; the activity and dialog may change state before a callback
        // arrives.
        RewardedAd.load(this, reward_ad,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load only closes the dialog and shows a toast; the action is
                        // not performed.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        isReward = false;
                        Toast.makeText(activity, R.string.ad_not_load_try_again, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        // The ad is shown only if the dialog is still open; if it was already
                        // closed, the loaded ad is dropped and nothing runs.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    // Only records the reward; the action waits for dismissal so
                                    // it runs after the ad has closed.
                                    isReward = true;
                                }
                            });

                            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.e("TAG", "AdX: Reward Ads:  onAdDismissedFullScreenContent");
                                    // Closing the ad without earning the reward leaves the action
                                    // unperformed.
                                    if (isReward) {
                                        mPerformClickOption();
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    Log.e("TAG", "AdX: Reward Ads:  onAdFailedToShowFullScreenContent");
                                    isReward = false;
                                    Toast.makeText(activity, R.string.ad_not_load_try_again, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Log.e("TAG", "AdX: Reward Ads:  onAdShowedFullScreenContent");
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Starts true and is cleared by mPerformClickOption.
     */
    public boolean AdsFLAG = true;

    public void loadNativeAds() {

        // Looks the container up again by id and makes it visible before ads fill it.
        findViewById(R.id.lv_nativeads).setVisibility(View.VISIBLE);
        try {
            // Any exception while filling the ad is printed and swallowed, so the wallpaper screen
            // still shows.
            GoogleAds.showGoogleNativeAdsParam(this, findViewById(R.id.lv_nativeads), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
