package com.rennorel.ioswallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import b.b.k.i;
import b.x.v;

import com.rennorel.ioswallpaper.MyApp;
import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.adsHelper.AppOpenManager;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.util.Global;

import d.d.b.c.l.e_2;
import d.d.b.c.l.j;
import d.d.d.b0.k;
import d.d.d.b0.p;
import d.d.d.b0.q;

import java.util.HashMap;

public class SplashActivity extends i {


    public k mFirebaseRemoteConfig;

    /**
     * Everything after the fetch happens in the completion callback below, so the splash only
     * moves on from there.
     */
    private void mCallRemoteConfigData() {

        mFirebaseRemoteConfig = k.d();
        p.b_2 settingsBuilder = new p.b_2();
        settingsBuilder.a(1L);
        p mFirebaseRemoteConfigSettings = new p(settingsBuilder, null);
        // Apply the settings on the remote config's own executor
        v.k(mFirebaseRemoteConfig.c, () -> mFirebaseRemoteConfig.h(mFirebaseRemoteConfigSettings));
        mFirebaseRemoteConfig.k(R.xml.remote_config_defaults);

        mFirebaseRemoteConfig.b().c(this, new e_2<Boolean>() {

            @Override
            public void onComplete(j<Boolean> task) {
                // A missing key makes HashMap.get return null and throws here. The catch stops at
                // that point, so the later globals keep their previous values.
                try {
                    GoogleAds.getRealID(mFirebaseRemoteConfig, true);
                    GoogleAds.RewordAds_FLAG = ((HashMap<String, q>) mFirebaseRemoteConfig.c()).get("srewarded_flag").c();
                    GoogleAds.ads_counter = (int) ((HashMap<String, q>) mFirebaseRemoteConfig.c()).get("ads_counter").b();
                    Global.ios_wp_url = ((HashMap<String, q>) mFirebaseRemoteConfig.c()).get("ios_wp_url").a();
                    Global.ctgry_wp_url = ((HashMap<String, q>) mFirebaseRemoteConfig.c()).get("ctgry_wp_url").a();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Set even when reading the remote values failed.
                GoogleAds.GoogleFLAG = true;

                if (Global.isNetworkAvailable(SplashActivity.this)) {


                    // Both outcomes continue to the main screen, so a failed ad never blocks
                    // navigation.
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

    private void goToNextActivity() {
        // Preloads the next full-screen ad before leaving. finish() removes the splash from the
        // back stack.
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
        if (Global.isNetworkAvailable(this)) {
            mCallRemoteConfigData();
        } else {
            Toast.makeText(this, "Turn ON Internet..!", Toast.LENGTH_LONG).show();
        }

    }


}
