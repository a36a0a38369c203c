package com.rennorel.ioswallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rennorel.ioswallpaper.activity.MainActivity;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.model.SubCatData;
import com.rennorel.ioswallpaper.util.Global;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the screen tests. The app keeps its lists, click time, dialogs, ad flags and
 * the ads stand-in's hooks in statics that outlive a test, so each test starts from reset().
 */
public class Fixture {

    public static void reset() {
        Global.ios_wp_url = Global.ctgry_wp_url = Global.mApp1 = Global.mApp2 = "";
        Global.miOsWpData.clear();
        Global.mCategoryWpData.clear();
        Global.lastClickTime = 0;
        Global.alertDialog = null;
        Global.dialog = null;
        GoogleAds.RewordAds_FLAG = false;
        GoogleAds.GoogleFLAG = false;
        GoogleAds.srewarded_ad = "";
        GoogleAds.google_interstitial = "";
        GoogleAds.google_native = "";
        GoogleAds.google_appopen = "";
        GoogleAds.ads_counter = 3;
        GoogleAds.mClickCounter = 0;
        GoogleAds.mInterstitialAd = null;
        GoogleAds.isLoadingInterstitial = false;
        RewardedAd.nextAd = null;
        InterstitialAd.nextAd = null;
        AppOpenAd.nextAd = null;
        ReflectionHelpers.setStaticField(FirebaseRemoteConfig.class, "instance", null);
        // FileProvider keeps its paths per authority, rooted in the first test's data folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** A user's tap: ButterKnife's listeners take the next tap only after the looper ran. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen with both catalog documents loaded from the catalog stand-in at base. */
    public static MainActivity startMain(String base) throws InterruptedException {
        Global.ios_wp_url = base + "/www.dropbox.com/ios.json";
        Global.ctgry_wp_url = base + "/www.dropbox.com/category.json";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LaunchApp.waitFor(() -> main.tabLayout.getTabCount() > 0);
        LaunchApp.layout(main);
        return main;
    }

    /** LaunchApp.waitFor that also moves the paused clock on, for delayed posts and Picasso. */
    public static void waitTimed(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The next Intent the activity starts, waiting with the clock moving. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitTimed(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The sorted wallpaper ids of a list, to compare lists that were shuffled. */
    public static Set<String> ids(List<SubCatData> list) {
        Set<String> ids = new TreeSet<>();
        for (SubCatData data : list) ids.add(data.getCatid());
        return ids;
    }

    /** The added fragment of that type, or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
        }
        return null;
    }
}
