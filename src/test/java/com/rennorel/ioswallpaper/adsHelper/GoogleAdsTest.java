/*
 * Tests the static GoogleAds helpers. showInterstitialAdsWithCounter either shows the preloaded
 * interstitial or runs the given action at once, and the native ad box in DownloadActivity's
 * layout is checked for hiding. setUp turns GoogleFLAG on after the shared reset. Interstitial
 * stubs are queued through InterstitialAd.nextAd so each load returns a known instance.
 */
package com.rennorel.ioswallpaper.adsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rennorel.ioswallpaper.Fixture;
import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.activity.DownloadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleAdsTest {

    /**
     * Counts how often the action passed to showInterstitialAdsWithCounter has run; the per-test
     * instance starts it at 0.
     */
    int goneOn;

    @Before
    public void setUp() {
        Fixture.reset();
        GoogleAds.GoogleFLAG = true;
    }

    @Test
    public void interstitialShowsEveryCounterthTimeAndGoesOnWhenClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleAds.ads_counter = 2;
        GoogleAds.google_interstitial = "int-id";
        InterstitialAd first = new InterstitialAd() {};
        InterstitialAd second = new InterstitialAd() {};
        InterstitialAd.nextAd = first;
        GoogleAds.loadpreloadFullAds(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // With ads_counter 2 the first call runs the action at once, so goneOn is 1, and the
        // second call shows the preloaded ad and holds the action back.
        GoogleAds.showInterstitialAdsWithCounter(activity, () -> goneOn++);
        assertEquals(1, goneOn);
        assertSame(first, GoogleAds.mInterstitialAd);
        GoogleAds.showInterstitialAdsWithCounter(activity, () -> goneOn++);
        assertEquals(1, goneOn);
        InterstitialAd.nextAd = second;
        // Dismissing the shown ad runs the held action, so goneOn is 2, and loads the next ad,
        // which is the queued second stub.
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, goneOn);
        assertSame(second, GoogleAds.mInterstitialAd);

        // Without a loaded ad both calls run the action directly, and with ads_counter 0 it runs
        // as well, so goneOn ends at 2 + 2 + 1 = 5.
        GoogleAds.mInterstitialAd = null;
        GoogleAds.showInterstitialAdsWithCounter(activity, () -> goneOn++);
        GoogleAds.showInterstitialAdsWithCounter(activity, () -> goneOn++);
        GoogleAds.ads_counter = 0;
        GoogleAds.showInterstitialAdsWithCounter(activity, () -> goneOn++);
        assertEquals(5, goneOn);
    }

    @Test
    public void nativeAdBoxIsHiddenWithNoIdAndWithNoFill() {
        // An empty native unit ID hides the ad box as soon as the activity is set up.
        GoogleAds.google_native = "";
        View box = Robolectric.buildActivity(DownloadActivity.class).setup().get().findViewById(R.id.lv_nativeads);
        assertEquals(View.GONE, box.getVisibility());

        GoogleAds.google_native = "native-id";
        View filled = Robolectric.buildActivity(DownloadActivity.class).setup().get().findViewById(R.id.lv_nativeads);
        // With an ID the load finishes on the main looper, and because it yields no fill here, the
        // box ends up hidden as well.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, filled.getVisibility());
    }
}
