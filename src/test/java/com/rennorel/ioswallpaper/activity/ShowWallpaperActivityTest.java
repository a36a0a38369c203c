/*
 * Drives ShowWallpaperActivity under Robolectric through an intent whose PATH extra is a
 * stub-server URL or a file path and whose ID extra names the saved file. Each test starts a fresh
 * CatalogServer, taps the Download, Set and Share buttons, and reads the results from toasts,
 * files under the cache's IOSWallpapers folder, shown dialogs and started intents. The reward
 * tests set static GoogleAds fields and queue stub RewardedAd instances through RewardedAd.nextAd.
 * They then answer the RewardDialog through watch, so the pending button's action runs only after
 * a reward and a dismissal.
 */
package com.rennorel.ioswallpaper.activity;

import static com.rennorel.ioswallpaper.Fixture.shown;
import static com.rennorel.ioswallpaper.Fixture.tap;
import static com.rennorel.ioswallpaper.Fixture.waitTimed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.rennorel.ioswallpaper.Fixture;
import com.rennorel.ioswallpaper.LaunchApp;
import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.dialog.RewardDialog;
import com.rennorel.ioswallpaper.fragment.WallpaperBottomDlgFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.CatalogServer;

/**
 * NATIVE graphics mode makes BitmapFactory and Bitmap.compress work on real pixels, which the size
 * checks and the pixel comparison in assertIcon depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowWallpaperActivityTest {

    /**
     * Toast text the viewer shows when a save finishes; tests poll for it with waitTimed because
     * the save completes asynchronously.
     */
    static final String DOWNLOADED = "Wallpaper Downloaded...!";
    /**
     * Content URI prefix the viewer hands out for saved files; appending an ID and .jpg, for
     * example 101.jpg, gives the exact URI expected in the chooser and share intents.
     */
    static final String URI = "content://com.rennorel.ioswallpaper.provider/wallpapers/iOS_wallpaper_";

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server,
     * started in setUp and stopped in tearDown.
     */
    CatalogServer server = new CatalogServer();
    String remote;

    @Before
    public void setUp() throws Exception {
        // Runs first in every test because several tests write static GoogleAds fields that would
        // otherwise carry into later tests.
        Fixture.reset();
        // The server's base URL plus a fixed image path; one test swaps the image path for
        // ios.json to serve a body that is not an image.
        remote = server.start() + "/www.dropbox.com/wp/ios16_1.png";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume before returning it, so an
     * activity that finishes itself during setup is already finishing here.
     */
    static ShowWallpaperActivity open(String path, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWallpaperActivity.class)
                .putExtra("PATH", path).putExtra("ID", id);
        return Robolectric.buildActivity(ShowWallpaperActivity.class, intent).setup().get();
    }

    static void click(ShowWallpaperActivity viewer, int id) {
        tap(viewer.findViewById(id));
    }

    /**
     * Decodes the file the viewer wrote under cacheDir/IOSWallpapers and checks that it kept a
     * width of 90 while its height follows the display's aspect ratio; on a 320x470 display that
     * is (int)(90f * 470 / 320) = (int) 132.19 = 132.
     */
    static void assertSavedCroppedToScreen(ShowWallpaperActivity viewer, String id) {
        Bitmap bitmap = BitmapFactory.decodeFile(viewer.getCacheDir() + "/IOSWallpapers/iOS_wallpaper_" + id + ".jpg");
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        assertEquals(90, bitmap.getWidth());
        assertEquals((int) (90f * metrics.heightPixels / metrics.widthPixels), bitmap.getHeight());
    }

    @Test
    public void showsTheWallpaperOrClosesOnAnEmptyPath() throws Exception {
        // A remote path loads into mIvWallpaper asynchronously, so the drawable is polled until it
        // is set.
        ShowWallpaperActivity viewer = open(remote, "101");
        LaunchApp.layout(viewer);
        waitTimed(() -> viewer.mIvWallpaper.getDrawable() != null);

        // An empty PATH makes the activity finish during setup, before any image load.
        assertTrue(open("", "101").isFinishing());
    }

    @Test
    public void downloadSavesTheRemoteWallpaperCroppedToTheScreenOnce() throws Exception {
        ShowWallpaperActivity viewer = open(remote, "101");
        // No file exists yet for ID 101, so this tap downloads it; the toast arrives later, hence
        // the wait.
        click(viewer, R.id.mMBDownload);
        waitTimed(() -> DOWNLOADED.equals(ShadowToast.getTextOfLatestToast()));
        assertSavedCroppedToScreen(viewer, "101");

        // The second tap finds the saved file and toasts at once, so no wait is needed.
        click(viewer, R.id.mMBDownload);
        assertEquals("Wallpaper Already Downloaded...!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadOfALocalFileGoesThroughPicasso() throws Exception {
        // A 90x160 PNG written to app storage; its plain file path, not an http URL, goes in as
        // PATH and must be saved cropped the same way as the remote image.
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "local.png");
        try (FileOutputStream out = new FileOutputStream(local)) {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShowWallpaperActivity viewer = open(local.getPath(), "7");
        click(viewer, R.id.mMBDownload);
        waitTimed(() -> DOWNLOADED.equals(ShadowToast.getTextOfLatestToast()));
        assertSavedCroppedToScreen(viewer, "7");
    }

    @Test
    public void setDownloadsThenTheSheetPreviewsSwitchesSidesAndStartsTheChooser() throws Exception {
        ShowWallpaperActivity viewer = open(remote, "101");
        // With nothing saved yet, Set downloads first, so the bottom sheet appears only after the
        // save and must be waited for.
        click(viewer, R.id.mMTNSwtWp);
        waitTimed(() -> shown(viewer, WallpaperBottomDlgFrag.class) != null);
        WallpaperBottomDlgFrag sheet = shown(viewer, WallpaperBottomDlgFrag.class);
        // The sheet's clock must read two digits, a colon and two digits, such as 09:41.
        assertTrue(sheet.mTxtTime.getText().toString().matches("\\d\\d:\\d\\d"));
        assertFalse(sheet.mTxtDay.getText().toString().isEmpty());
        assertTrue(sheet.mRLhomeScreen.getBackground() != null && sheet.mRLockScreen.getBackground() != null);

        // Each tap marks one side selected and the other unselected; both icons are checked after
        // each tap because the comparison is by pixels.
        tap(sheet.mIVHome);
        assertIcon(R.drawable.ic_wp_select_btn, sheet.mIVHome);
        assertIcon(R.drawable.ic_wp_unselect_btn, sheet.mIVLock);
        tap(sheet.getView().findViewById(R.id.mIvLockScreen));
        assertIcon(R.drawable.ic_wp_select_btn, sheet.mIVLock);
        assertIcon(R.drawable.ic_wp_unselect_btn, sheet.mIVHome);

        // Set wraps an ATTACH_DATA intent for the saved file's content URI in a chooser titled Set
        // as:, and the sheet is gone once the chooser starts.
        tap(sheet.getView().findViewById(R.id.mMTNSetWp));
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Set as:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.parse(URI + "101.jpg"), attach.getData());
        assertNull(shown(viewer, WallpaperBottomDlgFrag.class));

        // Saved now: the sheet comes at once, and Cancel only closes it.
        click(viewer, R.id.mMTNSwtWp);
        tap(shown(viewer, WallpaperBottomDlgFrag.class).getView().findViewById(R.id.mMTCancel));
        assertNull(shown(viewer, WallpaperBottomDlgFrag.class));
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void remoteSetToastsAnErrorWhenTheDownloadIsNoImageOrCannotBeSaved() throws Exception {
        // Replacing the image path with ios.json serves a non-image body, so the remote Set ends
        // in the error string toast instead of a sheet.
        ShowWallpaperActivity viewer = open(remote.replace("wp/ios16_1.png", "ios.json"), "103");
        click(viewer, R.id.mMTNSwtWp);
        waitTimed(() -> viewer.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));

        // Clears the earlier error toast so the next wait cannot be satisfied by it.
        ShadowToast.reset();
        // A plain file named IOSWallpapers sits where the viewer needs its save folder, so writing
        // fails; createNewFile returning true also proves nothing existed there before.
        assertTrue(new File(viewer.getCacheDir(), "IOSWallpapers").createNewFile());
        // A fresh viewer for ID 101 runs into the blocked folder and must toast the error without
        // showing the sheet.
        ShowWallpaperActivity other = open(remote, "101");
        click(other, R.id.mMTNSwtWp);
        waitTimed(() -> other.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shown(other, WallpaperBottomDlgFrag.class));
    }

    @Test
    public void aShownSheetOrRewardDialogClosesWhenTheViewerIsRecreated() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowWallpaperActivity.class)
                .putExtra("PATH", remote).putExtra("ID", "101");
        ActivityController<ShowWallpaperActivity> controller = Robolectric.buildActivity(ShowWallpaperActivity.class, intent).setup();
        // With the reward flag on, Share shows the RewardDialog before it acts.
        GoogleAds.RewordAds_FLAG = true;
        click(controller.get(), R.id.mMBShare);
        assertTrue(shown(controller.get(), RewardDialog.class) != null);
        // recreate() destroys the activity and builds a new one, which controller.get() then
        // returns; the dialog must not come back with it.
        controller.recreate();
        assertNull(shown(controller.get(), RewardDialog.class));

        // With the flag off, Set goes straight to downloading and then shows the sheet, which is
        // awaited before recreating.
        GoogleAds.RewordAds_FLAG = false;
        click(controller.get(), R.id.mMTNSwtWp);
        waitTimed(() -> shown(controller.get(), WallpaperBottomDlgFrag.class) != null);
        controller.recreate();
        assertNull(shown(controller.get(), WallpaperBottomDlgFrag.class));
    }

    /**
     * Resolves the expected resource and the view's current drawable to bitmaps and compares
     * pixels with sameAs; both casts need a BitmapDrawable and throw ClassCastException for any
     * other drawable type.
     */
    static void assertIcon(int drawable, ImageView view) {
        Bitmap expected = ((BitmapDrawable) ContextCompat.getDrawable(view.getContext(), drawable)).getBitmap();
        assertTrue(expected.sameAs(((BitmapDrawable) view.getDrawable()).getBitmap()));
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        ShowWallpaperActivity viewer = open(remote, "101");
        click(viewer, R.id.mMBShare);
        Intent share = Fixture.nextStarted(viewer);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.parse(URI + "101.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(viewer.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * shown returns null when no RewardDialog is up, so calling this without one throws a
     * NullPointerException; the always-true condition makes waitTimed end at its first check.
     */
    static void watch(ShowWallpaperActivity viewer, int button) throws InterruptedException {
        tap(shown(viewer, RewardDialog.class).getView().findViewById(button));
        waitTimed(() -> true);
    }

    @Test
    public void rewardStepRunsTheActionOnlyAfterARewardAndTheAdClosed() throws Exception {
        // Rewarded ads on, ads on and a non-empty rewarded unit ID send each action button through
        // the RewardDialog first.
        GoogleAds.RewordAds_FLAG = true;
        GoogleAds.GoogleFLAG = true;
        GoogleAds.srewarded_ad = "reward-id";
        ShowWallpaperActivity viewer = open(remote, "101");
        // Cancel on the dialog must only close it, for Download, Set and Share alike.
        for (int button : new int[]{R.id.mMBDownload, R.id.mMTNSwtWp, R.id.mMBShare}) {
            click(viewer, button);
            watch(viewer, R.id.mBtnCancel);
            assertNull(shown(viewer, RewardDialog.class));
        }

        // RewardedAd.nextAd queues the stub that the next rewarded load returns; this one is
        // dismissed without a reward, so the download must not run and the progress view must be
        // hidden again.
        RewardedAd early = RewardedAd.nextAd = new RewardedAd() {};
        click(viewer, R.id.mMBDownload);
        watch(viewer, R.id.mBtnWatch);
        assertNull(shown(viewer, RewardDialog.class));
        early.dismiss();
        assertEquals(View.GONE, viewer.ivProgress.getVisibility());

        // This time the reward is earned before the dismissal, and only then does the download
        // finish with its toast.
        RewardedAd rewarded = RewardedAd.nextAd = new RewardedAd() {};
        click(viewer, R.id.mMBDownload);
        watch(viewer, R.id.mBtnWatch);
        rewarded.earnReward();
        rewarded.dismiss();
        waitTimed(() -> DOWNLOADED.equals(ShadowToast.getTextOfLatestToast()));

        // A cancelled Download leaves a later Set its own action.
        ShowWallpaperActivity other = open(remote, "102");
        // A viewer for ID 102 cancels a Download first; the later rewarded Set must open the
        // sheet, not run the cancelled download.
        click(other, R.id.mMBDownload);
        watch(other, R.id.mBtnCancel);
        RewardedAd forSet = RewardedAd.nextAd = new RewardedAd() {};
        click(other, R.id.mMTNSwtWp);
        watch(other, R.id.mBtnWatch);
        forSet.earnReward();
        forSet.dismiss();
        waitTimed(() -> shown(other, WallpaperBottomDlgFrag.class) != null);
    }

    @Test
    public void rewardStepToastsAFailedAdAndSkipsTheAdWithoutAnIdOrWithAdsOff() throws Exception {
        GoogleAds.RewordAds_FLAG = true;
        GoogleAds.GoogleFLAG = true;
        GoogleAds.srewarded_ad = "reward-id";
        // No RewardedAd.nextAd is queued here, and Watch ends in the ad_not_load_try_again toast
        // with the dialog closed and the progress hidden.
        ShowWallpaperActivity viewer = open(remote, "101");
        click(viewer, R.id.mMBDownload);
        watch(viewer, R.id.mBtnWatch);
        assertEquals(viewer.getString(R.string.ad_not_load_try_again), ShadowToast.getTextOfLatestToast());
        assertNull(shown(viewer, RewardDialog.class));
        assertEquals(View.GONE, viewer.ivProgress.getVisibility());

        // An empty rewarded unit ID skips the ad: Watch closes the dialog and the download runs
        // directly.
        GoogleAds.srewarded_ad = "";
        click(viewer, R.id.mMBDownload);
        watch(viewer, R.id.mBtnWatch);
        assertNull(shown(viewer, RewardDialog.class));
        waitTimed(() -> DOWNLOADED.equals(ShadowToast.getTextOfLatestToast()));

        GoogleAds.srewarded_ad = "reward-id";
        // With GoogleFLAG off, Watch also skips the ad, and Share on a fresh viewer for ID 102
        // starts ACTION_SEND right away.
        GoogleAds.GoogleFLAG = false;
        ShowWallpaperActivity other = open(remote, "102");
        click(other, R.id.mMBShare);
        watch(other, R.id.mBtnWatch);
        assertEquals(Intent.ACTION_SEND, Fixture.nextStarted(other).getAction());
    }
}
