/*
 * Drives MainActivity against the local catalog and Remote Config server that each test starts on
 * loopback. The tests cover the fetched tabs and grid, the drawer items, the more-apps dialogs,
 * the exit dialog on back and the storage permission prompt on an older API level. Fixture.reset
 * runs first because the app keeps lists, click time and ad flags in statics that outlive a test.
 * Dialog buttons are clicked in their fragment's view, and the Intent each click starts is read
 * from the activity's shadow.
 */
package com.rennorel.ioswallpaper.activity;

import static com.rennorel.ioswallpaper.LaunchApp.waitFor;
import static com.rennorel.ioswallpaper.LaunchApp.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;

import com.rennorel.ioswallpaper.Fixture;
import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.dialog.ExitDialog;
import com.rennorel.ioswallpaper.dialog.MoreApps2Dialog;
import com.rennorel.ioswallpaper.dialog.MoreAppsDialog;
import com.rennorel.ioswallpaper.util.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance per test, so each test has its own server.
     */
    CatalogServer server = new CatalogServer();
    String base;

    @Before
    public void setUp() throws Exception {
        Fixture.reset();
        base = server.start();
        // Set before any activity starts, so Remote Config reads from this server.
        System.setProperty("remoteconfig.url", base + "/remote_config.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Leaves the catalog URLs empty; the first test shows they then come from remote_config.json.
     */
    MainActivity start() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.tabLayout.getTabCount() > 0);
        return main;
    }

    /**
     * With the URLs set ahead, the screen needs no Remote Config values for them.
     */
    MainActivity startWithUrls() throws InterruptedException {
        Global.ios_wp_url = base + "/www.dropbox.com/ios.json";
        Global.ctgry_wp_url = base + "/www.dropbox.com/category.json";
        return start();
    }

    /** Clicks the button of the dialog fragment on top and returns the Intent it started. */
    static Intent clickDialog(MainActivity main, Class<?> type, int button) throws InterruptedException {
        // The dialog arrives through a fragment transaction, so poll until the fragment exists.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get();
        // The button is looked up in the dialog's own view, since a dialog draws in its own
        // window, not under the activity's decor view.
        dialog.getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Runs the drawer's slide to its end: Robolectric draws no frames, so computeScroll is called here. */
    static void slide(MainActivity main) {
        // 50 steps of 20 ms give the slide one second of clock.
        for (int i = 0; i < 50; i++) {
            main.mDrawerlayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static void assertMarket(String app, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + app, intent.getDataString());
    }

    @Test
    public void mainScreenFetchesRemoteConfigFirstThenShowsTabsAndBanners() throws Exception {
        MainActivity main = start();

        // start set no URLs, so this value was filled from the fetched config.
        assertEquals(base + "/www.dropbox.com/ios.json", Global.ios_wp_url);
        assertEquals("com.example.moreapps.one", Global.mApp1);
        String[] tabs = {"Dark", "Abstract", "Nature"};
        assertEquals(tabs.length, main.tabLayout.getTabCount());
        for (int i = 0; i < tabs.length; i++) {
            TextView name = main.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.txt_tab_name);
            assertEquals(tabs[i], name.getText().toString());
        }
        // The lists pair up in reverse: item 0 is iOS 16 with banner 7, and item 7 is iOS 9 with
        // banner 0.
        assertEquals(8, main.adapterPhotos.getItemCount());
        assertEquals("iOS 16", main.adapterPhotos.mList.get(0));
        assertSame(main.mBanner[7], main.adapterPhotos.mBannerData.get(0));
        assertEquals("iOS 9", main.adapterPhotos.mList.get(7));
        assertSame(main.mBanner[0], main.adapterPhotos.mBannerData.get(7));
    }

    @Test
    public void drawerItemsOpenDownloadsRateAndPrivacyAndCloseTheDrawer() throws Exception {
        MainActivity main = startWithUrls();
        String[] expected = {DownloadActivity.class.getName(), "market://details?id=com.rennorel.ioswallpaper",
                "https://legal.example/privacy"};
        int[] items = {R.id.mTxtDownload, R.id.mTxtRateUs, R.id.mTxtPrivacy};
        for (int i = 0; i < items.length; i++) {
            // The menu handler is called directly, with no view.
            main.mOnClickMenu(null);
            slide(main);
            assertTrue(main.mDrawerlayout.isDrawerOpen(GravityCompat.START));
            main.findViewById(items[i]).performClick();
            Intent next = waitForNextActivity(main);
            // Downloads is checked by its component, rate and privacy by their URLs.
            assertEquals(expected[i], i == 0 ? next.getComponent().getClassName() : next.getDataString());
            slide(main);
            // Each item also closes the drawer, so the next round reopens it.
            assertFalse(main.mDrawerlayout.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void moreAppsFetchAMissingIdThenOpenTheMarketPage() throws Exception {
        MainActivity main = startWithUrls();

        // The more-apps entry must be on screen before it is clicked.
        assertTrue(main.findViewById(R.id.mLLMainA1).isShown());
        main.findViewById(R.id.mLLMainA1).performClick();
        assertMarket("com.example.moreapps.one", clickDialog(main, MoreAppsDialog.class, R.id.mBtnInstall));

        Global.mApp2 = "app.two";
        // Cleared so the first click's time does not affect the second.
        Global.lastClickTime = 0;
        main.findViewById(R.id.mMbtnLauncherPro).performClick();
        assertMarket("app.two", clickDialog(main, MoreApps2Dialog.class, R.id.mBtnInstall));
    }

    @Test
    public void backShowsTheExitDialogWhoseRateOpensTheMarketAndExitClosesTheTask() throws Exception {
        MainActivity main = startWithUrls();

        main.onBackPressed();
        // The first back shows the exit dialog, and its rate button opens the app's market page.
        assertMarket("com.rennorel.ioswallpaper", clickDialog(main, ExitDialog.class, R.id.mBtnRate));
        main.onBackPressed();
        clickDialog(main, ExitDialog.class, R.id.mBtnExit);
        // The second back shows the dialog again, and exit finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void belowApi30StorageIsAskedForAndADenialShowsTheToast() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is faked only while the activity starts and restored in finally, so later tests
        // see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        MainActivity main;
        try {
            main = startWithUrls();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(22, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // A denial fed back with the same request code brings up the toast.
        main.onRequestPermissionsResult(22, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You must accept this permission to be able to download wallpaper!!", ShadowToast.getTextOfLatestToast());
    }
}
