/*
 * Shows the files saved in an IOSWallpapers folder under the app cache as a three-column grid, and
 * opens ShowDownloadWPActivity for a tapped file. onCreate binds views, sets mDirectory and starts
 * LoadSaveImages, which lists the folder off the main thread and then calls mSetData to choose
 * between the grid and the empty-state text. A tap stores the path in str and asks GoogleAds for
 * an interstitial with this activity as listener. OnInterstitialLoaded then passes str on as the
 * PATH extra.
 */
package com.rennorel.ioswallpaper.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.adpater.DownloadAdapter;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;

import java.io.File;
import java.util.ArrayList;

public class DownloadActivity extends AppCompatActivity implements DownloadAdapter.WallpaperResult, GoogleAds.OnInterstitialListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mTxtName)
    public TextView mTxtName;
    @BindView(R.id.mPBar)
    public ProgressBar mPBar;
    @BindView(R.id.mTxtNoData)
    public TextView mTxtNoData;

    public File[] mFileList;
    public File mDirectory;
    public ArrayList<String> mImageList = new ArrayList<>();
    @BindView(R.id.mIVCamera)
    public ImageView mIVCamera;

    /**
     * Path of the last tapped file. It is kept here because OnInterstitialLoaded receives no path,
     * so a later tap replaces it.
     */
    public String str;

    private void mSetData() {
        // Runs on the main thread from onPostExecute, after mImageList has been replaced. An empty
        // list hides the grid and shows mTxtNoData instead.
        if (mImageList.size() > 0) {
            mTxtNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));

            // A new adapter is built on each call, over the list produced by the background task.
            DownloadAdapter mSubChildAdapter = new DownloadAdapter(this, mImageList, this);
            mRecyclerView.setAdapter(mSubChildAdapter);
        } else {
            mTxtNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    public void OnBackClick(View view) {
        finish();
    }

    @Override
    public void OnInterstitialLoaded() {
        Intent intent = new Intent(this, ShowDownloadWPActivity.class);
        intent.putExtra("PATH", str);
        startActivity(intent);
    }

    public class LoadSaveImages extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... params) {
            // Runs on a pool thread. The field is reassigned to a fresh list rather than filled,
            // and the returned false is only passed on to super in onPostExecute.
            mImageList.clear();
            mImageList = getAllImages();
            return false;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            mPBar.setVisibility(View.GONE);
            mSetData();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mPBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        ButterKnife.bind(this);

        // Any exception during setup is printed and swallowed, so the screen stays open with
        // whatever ran before the failure.
        try {
            mTxtName.setText("Wallpapers");
            mIVCamera.setVisibility(View.GONE);
            mDirectory = new File(getCacheDir(), "IOSWallpapers");
            // THREAD_POOL_EXECUTOR lets the listing run alongside other AsyncTasks instead of
            // waiting on the default serial executor.
            new LoadSaveImages().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            loadNativeAds();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public ArrayList<String> getAllImages() {
        ArrayList<String> imgPathList = new ArrayList<>();
        try {
            // The folder is created on first use, so a fresh install lists an empty folder and
            // ends in the empty state.
            if (!mDirectory.exists()) {
                mDirectory.mkdirs();
            }

            if (mDirectory.isDirectory()) {
                mFileList = mDirectory.listFiles();

                // Grid order follows listFiles, which is not sorted here. Any exception clears the
                // list, which mSetData then shows as no data.
                for (File aMFileList : mFileList) {
                    if (aMFileList.exists() && !aMFileList.isHidden()) {
                        imgPathList.add(aMFileList.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            imgPathList.clear();
        }
        return imgPathList;
    }

    @Override
    public void onItemWallpaperClick(String path) {
        str = path;
        GoogleAds.showInterstitialAdsWithCounter(this, this);
    }

    public void loadNativeAds() {
        // The container is made visible before the ad call and stays visible even if
        // showGoogleNativeAds throws.
        findViewById(R.id.lv_nativeads).setVisibility(View.VISIBLE);
        try {
            GoogleAds.showGoogleNativeAds(this, findViewById(R.id.lv_nativeads), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
