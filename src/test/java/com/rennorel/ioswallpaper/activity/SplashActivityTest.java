/*
 * Checks SplashActivity's startup against a remote config JSON read from the URL in the
 * remoteconfig.url system property. The config values must land in static GoogleAds and Global
 * fields, and the interstitial queued through InterstitialAd.nextAd must be preloaded.
 * MainActivity is then started while the splash finishes. With a disconnected network the splash
 * shows a toast and starts nothing.
 */
package com.rennorel.ioswallpaper.activity;

import static com.rennorel.ioswallpaper.LaunchApp.waitForNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rennorel.ioswallpaper.Fixture;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.util.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        Fixture.reset();
    }

    @Test
    public void startAppliesRemoteConfigPreloadsTheInterstitialAndOpensTheMainScreen() throws Exception {
        // Temp JSON whose keys match the fields asserted below; for example srewarded_flag true is
        // expected to turn on RewordAds_FLAG, and ads_counter 5 becomes GoogleAds.ads_counter.
        File config = File.createTempFile("remote_config", ".json");
        Files.write(config.toPath(), ("{\"srewarded_flag\":true,\"ads_counter\":5,\"ios_wp_url\":\"ios\",\"ctgry_wp_url\":\"cat\","
                + "\"google_interstitial\":\"int-id\",\"google_native\":\"native-id\",\"google_appopen\":\"open-id\","
                + "\"srewarded_ad\":\"reward-id\",\"mApp1\":\"app.one\",\"mApp2\":\"app.two\"}").getBytes());
        // Points the remote config source at the temp file through its file URI.
        System.setProperty("remoteconfig.url", config.toURI().toString());
        // The stub hands this instance to the next interstitial load, so the preload can be
        // checked by identity at the end.
        InterstitialAd ad = new InterstitialAd() {};
        InterstitialAd.nextAd = ad;

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the started MainActivity intent, then drains the main looper so queued
        // main-thread work has run before the asserts.
        Intent next = waitForNextActivity(splash);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(GoogleAds.RewordAds_FLAG && GoogleAds.GoogleFLAG);
        assertEquals(5, GoogleAds.ads_counter);
        assertEquals("ios cat app.one app.two", Global.ios_wp_url + " " + Global.ctgry_wp_url + " " + Global.mApp1 + " " + Global.mApp2);
        assertEquals("int-id native-id open-id reward-id", GoogleAds.google_interstitial + " " + GoogleAds.google_native
                + " " + GoogleAds.google_appopen + " " + GoogleAds.srewarded_ad);
        assertSame(ad, GoogleAds.mInterstitialAd);
    }

    @Test
    public void offlineShowsTheToastAndStays() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active Wi-Fi network in the DISCONNECTED state makes the splash see no internet.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The splash shows the offline toast and starts no activity.
        assertEquals("Turn ON Internet..!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
