/*
 * Shows the splash screen while it loads remote settings, then moves on to MainActivity. onCreate
 * starts a Firebase Remote Config fetch only when a network is available. When the fetch
 * completes, the fetched values are copied into static fields of GoogleAds and Global. Then an
 * app-open ad is shown if it can be, and both ad callbacks, like the offline branch, end in
 * goToNextActivity.
 */
package com.rennorel.ioswallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rennorel.ioswallpaper.MyApp;
import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.adsHelper.AppOpenManager;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.util.Global;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class SplashActivity extends AppCompatActivity {


    /**
     * Kept as a field so the completion listener can read the activated values after
     * fetchAndActivate finishes.
     */
    public FirebaseRemoteConfig mFirebaseRemoteConfig;

    private void mCallRemoteConfigData() {

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A one-second minimum fetch interval lets almost every launch fetch fresh values instead
        // of reusing cached ones.
        FirebaseRemoteConfigSettings mFirebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1L).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(mFirebaseRemoteConfigSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // The listener is tied to this activity, so it is not called once the activity is
        // destroyed; it runs whether the fetch succeeded or not.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {

            @Override
            public void onComplete(Task<Boolean> task) {
                // An exception from any read skips the remaining assignments, but the flow below
                // still runs with whatever values were already set.
                try {
                    GoogleAds.getRealID(mFirebaseRemoteConfig, true);
                    GoogleAds.RewordAds_FLAG = mFirebaseRemoteConfig.getAll().get("srewarded_flag").asBoolean();
                    GoogleAds.ads_counter = (int) mFirebaseRemoteConfig.getAll().get("ads_counter").asLong();
                    Global.ios_wp_url = mFirebaseRemoteConfig.getAll().get("ios_wp_url").asString();
                    Global.ctgry_wp_url = mFirebaseRemoteConfig.getAll().get("ctgry_wp_url").asString();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Set after the try block, so it is true whether or not the config values were
                // read.
                GoogleAds.GoogleFLAG = true;

                if (Global.isNetworkAvailable(SplashActivity.this)) {


                    // Both callbacks lead to the same navigation, so a failed or missing app-open
                    // ad never leaves the user stuck on the splash screen.
                    MyApp.getInstance().appOpenManager.showAdIfAvailable(SplashActivity.this, new AppOpenManager.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete() {
                            goToNextActivity();
                        }

                        @Override
                        public void onLoadFailed() {
                            goToNextActivity();
                        }
                    });
                } else {
                    goToNextActivity();
                }
            }

        });
    }

    /**
     * Starts preloading full-screen ads before MainActivity opens, and finish() removes the splash
     * from the back stack.
     */
    private void goToNextActivity() {
        GoogleAds.loadpreloadFullAds(SplashActivity.this);
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slplash);

        Global.IsSplash = true;
        // Without a network, only a toast is shown; nothing in this class navigates onward in that
        // case.
        if (Global.isNetworkAvailable(this)) {
            mCallRemoteConfigData();
        } else {
            Toast.makeText(this, "Turn ON Internet..!", Toast.LENGTH_LONG).show();
        }

    }


}
