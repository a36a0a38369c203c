/*
 * Shows one wallpaper category as a shuffled three-column grid and opens ShowWallpaperActivity for
 * the chosen image after an interstitial step. The list is built on a thread-pool AsyncTask from
 * static data in Global, with MainActivity.mISiOS choosing the source. A second path lets the user
 * pick a gallery image, crop it with UCrop, and save it. It then sends the saved copy through the
 * same interstitial step. Both paths share str and mID, which OnInterstitialLoaded reads when it
 * builds the intent.
 */
package com.rennorel.ioswallpaper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.adpater.SubCatAdapter;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.model.SubCatData;
import com.rennorel.ioswallpaper.util.Global;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class SubCategoryActivity extends AppCompatActivity implements SubCatAdapter.WallpaperResult, GoogleAds.OnInterstitialListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mTxtName)
    public TextView mTxtName;
    /**
     * Index into Global.mCategoryWpData taken from the POS extra; it is used only when
     * MainActivity is not in iOS mode.
     */
    public int pos = 0;
    /**
     * Filled and shuffled by LoadWallpaper, then handed to SubCatAdapter by reference.
     */
    public ArrayList<SubCatData> mData = new ArrayList<>();
    public String str;
    /**
     * Set to the temporary crop destination in actionCrop, then replaced by the saved file's path
     * in saveCroppedImage.
     */
    public String pathImage;
    public String mID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        ButterKnife.bind(this);

        pos = getIntent().getIntExtra("POS", 0);

        if (MainActivity.getInstance() != null) {
            // In iOS mode the title comes from MainActivity.mName; otherwise it comes from the
            // category at pos, for example "Nature Wallpapers".
            mTxtName.setText("" + (MainActivity.getInstance().mISiOS ? MainActivity.getInstance().mName : Global.mCategoryWpData.get(pos).getCatname()) + " Wallpapers");

        }
        // THREAD_POOL_EXECUTOR lets this load run in parallel with other AsyncTasks instead of
        // waiting on the serial default executor.
        new LoadWallpaper().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        loadNativeAds();
    }


    public void OnBackClick(View view) {
        finish();
    }

    private void mSetAdpater() {

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The null integer list is stored by SubCatAdapter but not read by it; this activity
        // receives the item clicks.
        SubCatAdapter adapter = new SubCatAdapter(this, mData, null, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemWallpaperClick(SubCatData mData) {
        str = mData.getThumb();
        mID = mData.getCatid();
        // The chosen thumb and id are kept in fields because the intent is built later, in
        // OnInterstitialLoaded.
        GoogleAds.showInterstitialAdsWithCounter(this, this);
    }

    @Override
    public void OnInterstitialLoaded() {
        Intent i = new Intent(SubCategoryActivity.this, ShowWallpaperActivity.class);
        i.putExtra("PATH", str);
        i.putExtra("ID", mID);
        startActivity(i);
    }

    // :: IMAGE CROPER FUNCTIONS.....
    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        // Request code 22 is matched in onActivityResult to start the crop step.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.app_name)), 22);
    }

    private void actionCrop(Uri uri) {
        pathImage = Global.makePathWallpaper(this) + "/" + System.currentTimeMillis() + ".jpg";
        Uri uriDestination = Uri.fromFile(new File(pathImage));
        int sizes[] = Global.getSizes(this);
        // Falls back to 1080 by 1920 for each dimension that Global.getSizes reports as zero.
        UCrop.of(uri, uriDestination).withMaxResultSize(sizes[0] == 0 ? 1080 : sizes[0], sizes[1] == 0 ? 1920 : sizes[1]).start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the gallery result and the crop result need RESULT_OK and non-null data, so a
        // cancelled pick or crop does nothing.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 22) {
                actionCrop(data.getData());
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Decoding and saving the bitmap runs off the UI thread.
                new Thread(this::saveCroppedImage).start();
            }
        }
    }

    public void saveCroppedImage() {
        try {
            // A timestamp gives the saved copy both a unique file name and the ID passed on with
            // it.
            mID = String.valueOf(System.currentTimeMillis());
            String path = Global.saveBitmap(this, BitmapFactory.decodeFile(pathImage), Bitmap.CompressFormat.JPEG, "image/jpeg", "IOSWallpapers", "iOS_wallpaper_" + mID);
            if (path == null) {
                // A null path from Global.saveBitmap counts as a failure and ends in the error
                // toast below.
                throw new IOException("Wallpaper not saved");
            }
            // The temporary crop file is deleted once the copy is saved. pathImage and str then
            // point at the saved copy, which OnInterstitialLoaded passes on as PATH, with mID as
            // its ID.
            File file = new File(pathImage);
            if (file.exists()) {
                file.delete();
            }
            pathImage = path;
            str = path;
            GoogleAds.showInterstitialAdsWithCounter(SubCategoryActivity.this, this);

        } catch (Exception e) {
            // Runs on a worker thread, so the toast has to be posted to the UI thread
            runOnUiThread(() -> Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show());
        }
    }

    // ::  LOAD DATA BG
    public class LoadWallpaper extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Global.mShowDialog(SubCategoryActivity.this);

        }

        @Override
        public Void doInBackground(Void... voids) {

            mData.clear();
            if (MainActivity.getInstance() != null) {
                // iOS mode always takes the first entry of Global.miOsWpData; otherwise the
                // category at pos is used.
                if (MainActivity.getInstance().mISiOS) {
                    mData.addAll(Global.miOsWpData.get(0).getCatdata());
                } else {
                    mData.addAll(Global.mCategoryWpData.get(pos).getCatdata());
                }
            }
            // Shuffled on every load, so the grid order differs on each visit.
            Collections.shuffle(mData);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Global.mHideDialog();
            mSetAdpater();

        }
    }

    /**
     * Returns the list's items in a shuffled order and reshuffles the same list in place each time
     * it is used up. position starts at size, so the first getNext shuffles; with three items,
     * calls one to three return each once and the fourth reshuffles. An empty list throws
     * IndexOutOfBoundsException.
     */
    public class RandomArray {
        public ArrayList<Integer> array = null;
        public int position = 0;

        public RandomArray(ArrayList<Integer> mArray) {
            this.array = mArray;
            position = mArray.size();
        }

        public int getNext() {
            if (position == array.size()) {
                position = 0;
                Collections.shuffle(array);
            }
            return array.get(position++);
        }
    }

    public void loadNativeAds() {
        // The container is made visible before the ad is requested, and any exception from the ad
        // call is only logged.
        findViewById(R.id.lv_nativeads).setVisibility(View.VISIBLE);
        try {
            LinearLayout layout = findViewById(R.id.lv_nativeads);
            GoogleAds.showGoogleNativeAds(SubCategoryActivity.this, layout, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void OnGalleryClick(View view) {
        pickPhoto();

    }
}
