/*
 * Tests the path from the main screen into SubCategoryActivity and on to the wallpaper viewer.
 * setUp starts MainActivity against a fresh CatalogServer. Tapping an iOS banner row or a category
 * tab queues a SubCategoryActivity intent, which openStarted builds and waits on until its
 * three-column grid has an adapter. The tests check the title and the list taken from
 * Global.miOsWpData or Global.mCategoryWpData, both online and after goOffline. They also check
 * the interstitial that delays the viewer and the gallery pick, uCrop and save flow that hands the
 * cropped file to ShowWallpaperActivity.
 */
package com.rennorel.ioswallpaper.activity;

import static com.rennorel.ioswallpaper.Fixture.ids;
import static com.rennorel.ioswallpaper.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rennorel.ioswallpaper.Fixture;
import com.rennorel.ioswallpaper.LaunchApp;
import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.util.Global;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

import stubs.CatalogServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubCategoryActivityTest {

    CatalogServer server = new CatalogServer();
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Fixture.reset();
        main = Fixture.startMain(server.start());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Builds the SubCategoryActivity the main screen started and waits for its grid. */
    SubCategoryActivity openStarted() throws InterruptedException {
        // Takes the intent MainActivity queued, which must target SubCategoryActivity, and builds
        // the activity from it so it gets the same extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), next.getComponent().getClassName());
        SubCategoryActivity sub = Robolectric.buildActivity(SubCategoryActivity.class, next).setup().get();
        // The adapter is attached asynchronously, so the grid is polled until it has one.
        LaunchApp.waitFor(() -> sub.mRecyclerView.getAdapter() != null);
        assertEquals(3, ((GridLayoutManager) sub.mRecyclerView.getLayoutManager()).getSpanCount());
        return sub;
    }

    void goOffline() {
        // A null active network is how these tests make the app see itself offline.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void iosBannerOpensTheFirstIosListAndIgnoresAFastSecondTapButNotWhenOffline() throws Exception {
        TextView caption = main.recyclerView.getChildAt(0).findViewById(R.id.mTxtName);
        // Two quick taps on the first row must start only one activity; the check after
        // openStarted finds no second intent.
        tap(main.recyclerView.getChildAt(0));
        tap(main.recyclerView.getChildAt(0));
        SubCategoryActivity sub = openStarted();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The title is the row caption plus " Wallpapers", and the list holds the same IDs as the
        // first iOS entry's catdata.
        assertEquals(caption.getText() + " Wallpapers", sub.mTxtName.getText().toString());
        assertEquals(ids(Global.miOsWpData.get(0).getCatdata()), ids(sub.mData));
        assertEquals(sub.mData.size(), sub.mRecyclerView.getAdapter().getItemCount());

        // Offline, the second row must still open its list with its own caption as title.
        goOffline();
        caption = main.recyclerView.getChildAt(1).findViewById(R.id.mTxtName);
        tap(main.recyclerView.getChildAt(1));
        assertEquals(caption.getText() + " Wallpapers", openStarted().mTxtName.getText().toString());
    }

    @Test
    public void categoryTabOpensThatCategoryOnlineAndOffline() throws Exception {
        // Offline, tab 0 must not reuse the position of the tab tapped before it.
        for (int tab : new int[]{2, 0}) {
            // The tab's caption view is tapped, and the opened list must match
            // Global.mCategoryWpData at the same index; the second pass runs after goOffline.
            TextView name = main.tabLayout.getTabAt(tab).getCustomView().findViewById(R.id.txt_tab_name);
            tap(name);
            SubCategoryActivity sub = openStarted();
            assertEquals(name.getText() + " Wallpapers", sub.mTxtName.getText().toString());
            assertEquals(ids(Global.mCategoryWpData.get(tab).getCatdata()), ids(sub.mData));
            goOffline();
        }
    }

    @Test
    public void wallpaperTapOpensTheViewerWhenTheInterstitialCloses() throws Exception {
        tap(main.recyclerView.getChildAt(0));
        SubCategoryActivity sub = openStarted();
        LaunchApp.layout(sub);
        // A queued interstitial with ads_counter 1 makes the wallpaper tap show the ad first; the
        // viewer starts only once the ad is dismissed.
        InterstitialAd ad = GoogleAds.mInterstitialAd = new InterstitialAd() {};
        GoogleAds.ads_counter = 1;

        tap(sub.mRecyclerView.getChildAt(0).findViewById(R.id.mIView));
        assertNull(shadowOf(sub).getNextStartedActivity());
        ad.dismiss();
        Intent viewer = shadowOf(sub).getNextStartedActivity();
        assertEquals(ShowWallpaperActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the item's thumb as PATH and its catid as ID.
        assertEquals(sub.mData.get(0).getThumb(), viewer.getStringExtra("PATH"));
        assertEquals(sub.mData.get(0).getCatid(), viewer.getStringExtra("ID"));
    }

    @Test
    public void galleryPickIsCroppedSavedAndOpenedInTheViewer() throws Exception {
        tap(main.recyclerView.getChildAt(0));
        SubCategoryActivity sub = openStarted();
        File picked = new File(sub.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        tap(sub.findViewById(R.id.mIVCamera));
        IntentForResult pick = shadowOf(sub).getNextStartedActivityForResult();
        assertEquals(22, pick.requestCode);
        Intent content = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());

        // Returning the picked PNG's URI makes the activity start uCrop with request code 69,
        // capped at 1080x1920 while no screen size is saved.
        shadowOf(sub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IntentForResult crop = shadowOf(sub).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        assertEquals(1080, crop.intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        assertEquals(1920, crop.intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
        // Only create() runs on the cropper, and its result code and intent are fed back as the
        // crop result; the list of started intents is cleared first so nextStarted below reads
        // only what that result starts.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        shadowOf(sub).clearNextStartedActivities();
        shadowOf(sub).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The cropped image must be saved and exist as IOSWallpapers/iOS_wallpaper_<ID>.jpg in the
        // cache dir, while uCrop's own output file must be gone.
        Intent viewer = Fixture.nextStarted(sub);
        String path = viewer.getStringExtra("PATH");
        assertEquals("iOS_wallpaper_" + viewer.getStringExtra("ID") + ".jpg", new File(path).getName());
        assertEquals(new File(sub.getCacheDir(), "IOSWallpapers").getPath(), new File(path).getParent());
        assertTrue(new File(path).exists());
        assertFalse(new File(((Uri) crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath()).exists());

        // Saved screen sizes cap the crop instead.
        Global.getShare(sub).edit().putInt("width_s", 720).putInt("height_s", 1280).commit();
        shadowOf(sub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop = shadowOf(sub).getNextStartedActivityForResult();
        assertEquals(720, crop.intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        assertEquals(1280, crop.intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
    }
}
