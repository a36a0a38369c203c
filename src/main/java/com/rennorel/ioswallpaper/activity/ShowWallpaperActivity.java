/*
 * Shows one wallpaper named by the launching intent's "PATH" extra and lets the user download,
 * share or set it, optionally behind a rewarded ad. The Download, Share and Set handlers first
 * check for a cached file. When it is missing they either open the reward dialog or start loading:
 * a local path goes through Picasso into target, and a Dropbox link goes through LoadWP. Both
 * loaders crop the image to the screen's aspect ratio, save it through Global.saveBitmap and then
 * either toast or call actionDoneWallpaper. The flags mSaveFlag, mShare and mShareFlag are set by
 * the tapped action and read after loading or after the ad to pick what happens next.
 */
package com.rennorel.ioswallpaper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.dialog.RewardDialog;
import com.rennorel.ioswallpaper.fragment.WallpaperBottomDlgFrag;
import com.rennorel.ioswallpaper.util.Global;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * ButterKnife injects the bound views in onCreate, so they are null until ButterKnife.bind has
 * run.
 */
public class ShowWallpaperActivity extends AppCompatActivity
{
    @BindView(R.id.mMTNSwtWp)
    public MaterialButton mMTNSwtWp;

    @BindView(R.id.mIvWallpaper)
    public ImageView mIvWallpaper;

    @BindView(R.id.ivProgress)
    public ProgressBar ivProgress;

    @BindView(R.id.lv_nativeads)
    public LinearLayout lv_nativeads;

    /**
     * Set after each load attempt; mToastString shows the complete string when it is true and the
     * error string when it is false.
     */
    public boolean mFlag;
    public String path, mFileName;
    public String pathImage;
    /**
     * Whether this file exists decides if an action can finish at once or must load the image
     * first.
     */
    public File mSavedFl;
    /**
     * Holds the uri last given to actionDoneWallpaper(Uri); the no-argument actionDoneWallpaper
     * reads it as a file path and converts it.
     */
    public Uri mTmpUri;
    /**
     * True when the finished load should open the share sheet instead of the wallpaper dialog.
     */
    public boolean mShare = false;
    /**
     * True when the finished load should only save and toast; the Set and Share handlers clear it.
     */
    public boolean mSaveFlag = false;
    public boolean mShareFlag = false;
    /**
     * Becomes true only when the user earns the reward or when no ad is needed; the ad-dismiss
     * callback goes on only if it is true.
     */
    public boolean isReward = false;
    /**
     * Cleared by mPerformClickOption, so after one rewarded action the later taps in this activity
     * skip the reward dialog.
     */
    public boolean AdsFLAG = true;

    /**
     * Set in onCreate to the most recently created instance and returned by getInstance.
     */
    public static ShowWallpaperActivity showWallpaperActivity;
    public String catID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_wallpaper);
        // These window flags let the layout draw under a transparent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        ButterKnife.bind(this);

        showWallpaperActivity = ShowWallpaperActivity.this;

        path = getIntent().getStringExtra("PATH");
        catID = getIntent().getStringExtra("ID");

        // Without a path there is nothing to show, so the activity closes at once.
        if (path == null || path.isEmpty()) {
            finish();
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin12 = (int) getResources().getDimension(R.dimen._12dp);
            int margin20 = (int) getResources().getDimension(R.dimen._20dp);
            int margin6 = (int) getResources().getDimension(R.dimen._6dp);
            // With rewarded ads off, the native ad container gets a fixed share of the screen
            // height; for example, a screen 2340 px tall gives 2340 / 2.5 = 936 px.
            if (!GoogleAds.RewordAds_FLAG) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = (int) (displayMetrics.heightPixels / 2.5f);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                params2.setMargins(0, margin6, 0, 0);
                lv_nativeads.setLayoutParams(params2);
                params.setMargins(margin12, 0, margin12, margin6);
            } else {
                params.setMargins(margin12, 0, margin12, margin20);
            }

            // Dropbox share links are loaded from the direct-download host
            Glide.with(ShowWallpaperActivity.this).load(path.replace("www.dropbox", "dl.dropboxusercontent"))
                    .centerCrop().into(mIvWallpaper);
            // With catID "7" the expected cache file is IOSWallpapers/iOS_wallpaper_7.jpg. Both
            // loaders pass the same folder and base name to Global.saveBitmap. A missing ID extra
            // puts the text null into the name.
            mFileName = "iOS_wallpaper_" + catID;
            File cacheDir = new File(getCacheDir(), "IOSWallpapers");
            mSavedFl = new File(cacheDir, mFileName + ".jpg");
            loadNativeAds();
        }

    }

    public static ShowWallpaperActivity getInstance()
    {
        return showWallpaperActivity;
    }


    /**
     * A cached file only produces a toast. Otherwise mSaveFlag marks the request as save-only
     * before either the reward dialog or the direct load runs.
     */
    public void OnDownloadWP(View view)
    {
        if (mSavedFl.exists()) {
            mSaveFlag = false;
            Toast.makeText(ShowWallpaperActivity.this, "Wallpaper Already Downloaded...!", Toast.LENGTH_SHORT).show();
        } else {
            mSaveFlag = true;
            if (GoogleAds.RewordAds_FLAG && AdsFLAG) {

                viewVideoDialog(this);
            } else {
                mClickDownloadWP();
            }
        }
    }

    public void OnBackClick(View view) {
        finish();
    }

    public void OnCancelWallpaper(View view) {
        finish();
    }

    /**
     * Clears mShare and mSaveFlag so that the finished load opens the wallpaper dialog; a cached
     * file is handed over at once.
     */
    public void OnSetWallpaper(View view)
    {
        mShare = false;
        mSaveFlag = false;
        if (mSavedFl.exists()) {
            actionDoneWallpaper(Uri.parse(mSavedFl.toString()));
        } else {
            if (GoogleAds.RewordAds_FLAG && AdsFLAG) {

                viewVideoDialog(this);
            } else {
                onSetWallpaper();
            }
        }
    }

    /**
     * Sets mShare so that actionDoneWallpaper opens the share sheet instead of the wallpaper
     * dialog.
     */
    public void OnShareWP(View view)
    {
        mShare = true;
        mSaveFlag = false;
        if (mSavedFl.exists()) {
            mShareFlag = false;
            actionDoneWallpaper(Uri.parse(mSavedFl.getAbsolutePath()));
        } else {
            if (GoogleAds.RewordAds_FLAG && AdsFLAG) {

                viewVideoDialog(this);
            } else {
                mClickShareWP();
            }
        }
    }


    private void mClickDownloadWP() {
        if (mSavedFl.exists()) {
            mSaveFlag = false;
            Toast.makeText(ShowWallpaperActivity.this, "Wallpaper Already Downloaded...!", Toast.LENGTH_SHORT).show();
        } else {
            ivProgress.setVisibility(View.VISIBLE);

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!path.contains("www.dropbox")) {
                        Picasso.with(showWallpaperActivity).load(new File(path))
                                .into(target);
                    } else {
                        new LoadWP().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }, 200);
        }
    }

    /**
     * Follows the same loading route as mClickDownloadWP, but sets mShare first so the loaded file
     * is shared.
     */
    private void mClickShareWP() {
        mShare = true;
        if (mSavedFl.exists()) {
            mShareFlag = false;
            actionDoneWallpaper(Uri.parse(mSavedFl.getAbsolutePath()));
        } else {
            ivProgress.setVisibility(View.VISIBLE);

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!path.contains("www.dropbox")) {
                        Picasso.with(showWallpaperActivity).load(new File(path))
                                .into(target);
                    } else {
                        new LoadWP().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }, 200);
        }
    }

    /**
     * Runs once the reward is earned or no ad is needed. It clears AdsFLAG and replays the action
     * chosen by the flags, falling back to Set when neither the share flag nor the save flag is
     * set.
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
     * Posts the toast to the UI thread so it can be called from LoadWP's worker thread.
     */
    private void mToastString() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(showWallpaperActivity, mFlag ? R.string.complete : R.string.error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Stores the uri in mTmpUri, then either builds an ACTION_SEND intent for the image or shows a
     * non-cancelable WallpaperBottomDlgFrag with that uri.
     */
    private void actionDoneWallpaper(Uri mUri) {
        mTmpUri = mUri;
        if (mShare) {
            Uri uri;
            // From Android N (API 24) a file uri cannot be passed to other apps, so a FileProvider
            // uri is used, with the package name plus ".provider" as authority. Older versions get
            // the plain file uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(showWallpaperActivity, getPackageName() + ".provider", new File(mTmpUri.toString()));
            } else {
                uri = Uri.fromFile(new File(mTmpUri.toString()));
            }
            // Clearing mShare here means later actions default to the wallpaper dialog unless
            // Share is tapped again.
            mShare = false;
            mShareFlag = false;
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(shareIntent);
        } else {
            WallpaperBottomDlgFrag dlgFrag = new WallpaperBottomDlgFrag(mTmpUri, false);
            dlgFrag.setCancelable(false);
            dlgFrag.show(getSupportFragmentManager(), dlgFrag.getTag());
        }
    }

    /**
     * Follows the same loading route as mClickDownloadWP. With mSaveFlag and mShare clear, the
     * loader ends in the wallpaper dialog.
     */
    private void onSetWallpaper() {
        if (mSavedFl.exists()) {
            actionDoneWallpaper(Uri.parse(mSavedFl.getAbsolutePath()));
        } else {
            ivProgress.setVisibility(View.VISIBLE);

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!path.contains("www.dropbox")) {
                        Picasso.with(showWallpaperActivity).load(new File(path))
                                .into(target);
                    } else {
                        new LoadWP().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }, 200);
        }
    }


    /**
     * Expects mTmpUri to hold a plain file path set by actionDoneWallpaper(Uri). It overwrites
     * mTmpUri with the converted uri and opens the system "Set as" chooser with read permission
     * granted.
     */
    public void actionDoneWallpaper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTmpUri = FileProvider.getUriForFile(showWallpaperActivity, getPackageName() + ".provider", new File(mTmpUri.toString()));
        } else {
            mTmpUri = Uri.fromFile(new File(mTmpUri.toString()));
        }
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(mTmpUri, "image/*");
        intent.putExtra("mimeType", "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "Set as:"));
    }


    /**
     * Picasso callback for local paths. It decodes the file at path with BitmapFactory, crops it,
     * saves it through Global.saveBitmap, and then either reports the download or passes the saved
     * path on.
     */
    public Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap originalBitmap = BitmapFactory.decodeFile(path, options);
                float screenWidth = getResources().getDisplayMetrics().widthPixels;
                float screenHeight = getResources().getDisplayMetrics().heightPixels;
                float bitmapWidth = originalBitmap.getWidth();
                float bitmapHeight = originalBitmap.getHeight();
                Bitmap resizedBitmap = null;
                // A decoded width of zero counts as a failure and shows the error toast.
                if (bitmapWidth > 0) {
                    // Crop to the screen's aspect ratio when the image is taller than the screen
                    if (bitmapWidth / bitmapHeight < screenWidth / screenHeight) {
                        // Example: on a 1080 x 2340 screen (ratio 0.46), a 1000 x 2500 image
                        // (ratio 0.40) gets a bitmap 1000 px wide and 1000 * 2340 / 1080 = 2166 px
                        // tall. Drawing the original at 0,0 keeps its top 2166 rows. A 1080 x 1920
                        // image (ratio 0.56) is kept whole.
                        resizedBitmap = Bitmap.createBitmap((int) bitmapWidth, (int) (bitmapWidth * screenHeight / screenWidth), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(resizedBitmap);
                        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                        canvas.drawBitmap(originalBitmap, 0, 0, paint);
                    }
                    Bitmap bitmap1 = resizedBitmap != null ? resizedBitmap : originalBitmap;
                    pathImage = Global.saveBitmap(showWallpaperActivity, bitmap1, Bitmap.CompressFormat.JPEG, "image/jpeg", "IOSWallpapers", "iOS_wallpaper_" + catID);
                    // A null result from saveBitmap is treated as a failure and also clears the
                    // save request.
                    if (pathImage == null) {
                        mSaveFlag = false;
                        Toast.makeText(ShowWallpaperActivity.this, "STurn On Internet Or Try Again...!", Toast.LENGTH_SHORT).show();
                    } else if (!mSaveFlag) {
                        actionDoneWallpaper(Uri.parse(pathImage));
                        mFlag = true;
                        mToastString();
                    } else {
                        mFlag = true;
                        mSaveFlag = false;
                        Toast.makeText(ShowWallpaperActivity.this, "Wallpaper Downloaded...!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mFlag = false;
                    mToastString();
                    ivProgress.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                mFlag = false;
                mToastString();
                ivProgress.setVisibility(View.GONE);
            }
            // Runs after every branch, so the spinner is hidden on success as well as on failure.
            ivProgress.setVisibility(View.GONE);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            mFlag = false;
            mToastString();
            ivProgress.setVisibility(View.GONE);
            Global.mHideDialog();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };



    /**
     * Loader for Dropbox links: it downloads, decodes, crops and saves the image the same way
     * target does, but off the main thread.
     */
    public class LoadWP extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // The work runs on a separately started thread rather than in doInBackground itself,
            // so its toasts go through runOnUiThread.
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {

                    try {
                        String changedUrl = path.replace("www.dropbox", "dl.dropboxusercontent");
                        URL url = new URL(changedUrl);
                        Bitmap originalBitmap;
                        // try-with-resources closes the stream even when decoding throws.
                        try (InputStream in = url.openConnection().getInputStream()) {
                            originalBitmap = BitmapFactory.decodeStream(in);
                        }
                        // decodeStream returns null for data it cannot decode; throwing here sends
                        // that case to the error toast below.
                        if (originalBitmap == null) {
                            throw new IOException("Not an image: " + changedUrl);
                        }
                        float screenWidth = getResources().getDisplayMetrics().widthPixels;
                        float screenHeight = getResources().getDisplayMetrics().heightPixels;
                        float bitmapWidth = originalBitmap.getWidth();
                        float bitmapHeight = originalBitmap.getHeight();
                        Bitmap resizedBitmap = null;
                        // Crop to the screen's aspect ratio when the image is taller than the screen
                        if (bitmapWidth / bitmapHeight < screenWidth / screenHeight) {
                            // Same crop as in target: the width is kept and the height is cut to
                            // width * screenHeight / screenWidth.
                            resizedBitmap = Bitmap.createBitmap((int) bitmapWidth, (int) (bitmapWidth * screenHeight / screenWidth), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(resizedBitmap);
                            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                            canvas.drawBitmap(originalBitmap, 0, 0, paint);
                        }
                        Bitmap bitmap = resizedBitmap != null ? resizedBitmap : originalBitmap;
                        pathImage = Global.saveBitmap(showWallpaperActivity, bitmap, Bitmap.CompressFormat.JPEG, "image/jpeg", "IOSWallpapers", "iOS_wallpaper_" + catID);
                        // Null means the save failed, as on the local path.
                        if (pathImage == null) {
                            throw new IOException("Wallpaper not saved");
                        }
                        // For a save-only request it reports success and clears the request
                        // instead of opening a follow-up screen.
                        if (mSaveFlag) {
                            mFlag = true;
                            mSaveFlag = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ShowWallpaperActivity.this, "Wallpaper Downloaded...!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            actionDoneWallpaper(Uri.parse(pathImage));
                            mFlag = true;
                            mToastString();
                        }
                    }catch (IOException e) {
                        mFlag = false;
                        mToastString();
                    }
                }
            });
            thread.start();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ivProgress.setVisibility(View.GONE);
        }
    }


    /**
     * Loads a rewarded ad for the given unit id and shows it if the reward dialog is still open.
     * When the ad closes with the reward earned, the pending action runs.
     */
    public void loadAdMobRewardAd(Activity activity, String ids, Dialog dialog) {
        isReward = false;
        // With no unit id, or with Google ads disabled, the action runs at once as if rewarded.
        if (ids == null || ids.isEmpty() || !GoogleAds.GoogleFLAG) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            isReward = true;
            mPerformClickOption();
        } else {
            RewardedAd.load(this, ids,
                    new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            isReward = false;
                            Toast.makeText(activity, R.string.ad_not_load_try_again, Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            // The ad is shown only if the dialog is still open when loading ends;
                            // if the dialog closed meanwhile, the loaded ad is never shown.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        isReward = true;
                                    }
                                });

                                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.e("TAG", "AdX: Reward Ads:  onAdDismissedFullScreenContent");
                                        if (!isReward)
                                            return;

                                        mPerformClickOption();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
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

    }

    /**
     * Makes the native ad container visible and fills it through GoogleAds. Exceptions are printed
     * and ignored, so an ad failure does not stop the screen.
     */
    public void loadNativeAds() {
        findViewById(R.id.lv_nativeads).setVisibility(View.VISIBLE);
        try {
            GoogleAds.showGoogleNativeAdsParam(
                    ShowWallpaperActivity.this,
                    findViewById(R.id.lv_nativeads),
                    true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void viewVideoDialog(Activity activity) {
        // Cancelling leaves the flags set by the tapped action in place; Set and Share clear
        // mSaveFlag when tapped.
        new RewardDialog(new RewardDialog.OnClickListener() {
            @Override
            public void OnCancel() {

            }

            @Override
            public void OnRate(AppCompatDialog dialog) {
                // The dialog's rate button starts the rewarded ad load with the configured unit
                // id, passing the dialog so it can be dismissed once the ad resolves.
                loadAdMobRewardAd(activity, GoogleAds.srewarded_ad, dialog);
            }
        }).show(getSupportFragmentManager(), "");
    }



}
