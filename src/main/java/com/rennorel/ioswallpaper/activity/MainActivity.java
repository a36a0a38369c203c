/*
 * Shows the main screen, which has a grid of versioned wallpaper banners and a row of category
 * tabs, both filled once the wallpaper list URLs are known. onCreate either starts LoadWP at once
 * or, when Global.ios_wp_url is empty, fetches remote config first, with idClick set to 22 so that
 * the completion handler starts LoadWP. LoadWP downloads and parses both JSON lists off the main
 * thread, then onPostExecute builds the tabs and grid through mSetCatData. A tap stores its target
 * in mPos and mFlag and requests an interstitial, and OnInterstitialLoaded reads those fields to
 * choose the next screen.
 */
package com.rennorel.ioswallpaper.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.adpater.CategoryAdapter;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.base.MyGridLayoutManager;
import com.rennorel.ioswallpaper.dialog.DialogLoad;
import com.rennorel.ioswallpaper.dialog.ExitDialog;
import com.rennorel.ioswallpaper.dialog.MoreApps2Dialog;
import com.rennorel.ioswallpaper.dialog.MoreAppsDialog;
import com.rennorel.ioswallpaper.model.CategoriesData;
import com.rennorel.ioswallpaper.model.Category;
import com.rennorel.ioswallpaper.util.Global;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends AppCompatActivity implements GoogleAds.OnInterstitialListener, CategoryAdapter.OnSelectImage {
    /**
     * Set in onCreate and returned by getInstance; showFullAds and the network check in
     * mCallRemoteConfigData both read it.
     */
    public static MainActivity mainActivity;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.mDrawerlayout)
    public DrawerLayout mDrawerlayout;
    @BindView(R.id.mNavigationView)
    public NavigationView mNavigationView;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    public CategoryAdapter adapterPhotos;

    public ActionBarDrawerToggle drawerToggle;


    public DialogLoad dialogLoad;
    /**
     * Replaced by the tapped banner's name in onClick; holds this initial text until then.
     */
    public String mName = "iOS Wallpaper";
    /**
     * 0 makes the next loaded interstitial open SubCategoryActivity, 1 makes it open
     * DownloadActivity; OnInterstitialLoaded resets 1 back to 0.
     */
    public int mFlag = 0;
    /**
     * mPos is the category index sent as "POS" to SubCategoryActivity; idClick records which view,
     * or 22 for the startup load, triggered a remote config fetch so its completion handler knows
     * what to resume.
     */
    public int mPos, idClick;
    /**
     * Eight banners in ascending version order, paired by index with mNameList.
     */
    public Drawable[] mBanner;
    /**
     * Reversed copy of mBanner built inside LoadWP and handed to the grid adapter.
     */
    public ArrayList<Drawable> mBannerFinal;

    public MyGridLayoutManager layoutManager;
    /**
     * Labels paired by index with mBanner; LoadWP reverses this list in place, so after one load
     * index 0 holds "iOS 16".
     */
    public ArrayList<String> mNameList = new ArrayList<String>() {{
        add("iOS 9");
        add("iOS 10");
        add("iOS 11");
        add("iOS 12");
        add("iOS 13");
        add("iOS 14");
        add("iOS 15");
        add("iOS 16");
    }};
    /**
     * True when the last tap came from a grid banner, false when it came from a category tab.
     */
    public boolean mISiOS = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mainActivity = MainActivity.this;

        mBanner =new Drawable[8];
        mBanner[0]=getResources().getDrawable(R.drawable.ios_09);
        mBanner[1]=getResources().getDrawable(R.drawable.ios_10);
        mBanner[2]=getResources().getDrawable(R.drawable.ios_11);
        mBanner[3]=getResources().getDrawable(R.drawable.ios_12);
        mBanner[4]=getResources().getDrawable(R.drawable.ios_13);
        mBanner[5]=getResources().getDrawable(R.drawable.ios_14);
        mBanner[6]=getResources().getDrawable(R.drawable.ios_15);
        mBanner[7]=getResources().getDrawable(R.drawable.ios_16);


        // Without the list URL LoadWP has nothing to download, so remote config is loaded first,
        // and tag 22 tells its completion handler to start LoadWP afterwards.
        if (Global.isEmptyStr(Global.ios_wp_url)) {
            idClick = 22;
            mCallRemoteConfigData();
        } else
            new LoadWP().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Write permission is asked only below API 30 (R), and runtime requests exist only from
        // API 23 (M); request code 22 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 22);
                }
        }


        LinearLayout linearLayout = findViewById(R.id.mLLMainmad);
        linearLayout.setVisibility(View.GONE);

        // syncState runs after the listener is registered so the toggle indicator matches the
        // drawer's current state.
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerlayout, R.string.draweropen, R.string.drawerclose);
        mDrawerlayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();


    }


    public static MainActivity getInstance() {
        return mainActivity;
    }

    private void mPrivacyPolicy() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://legal.example/privacy"));
        startActivity(i);
    }

    private void mRateApp() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        startActivity(marketIntent);
    }

    private void mShowMoreAppsDialog() {
        MoreAppsDialog moreAppsDialog = new MoreAppsDialog(new MoreAppsDialog.OnClickListener() {
            @Override
            public void discard() {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Global.mApp1));
                startActivity(marketIntent);

            }
        });
        moreAppsDialog.show(getSupportFragmentManager(), "");
    }

    private void mShowMoreApps2Dialog() {
        MoreApps2Dialog moreApps2Dialog = new MoreApps2Dialog(new MoreApps2Dialog.OnClickListener() {
            @Override
            public void discard() {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Global.mApp2));
                startActivity(marketIntent);
            }
        });
        moreApps2Dialog.show(getSupportFragmentManager(), "");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 22 from onCreate is handled; a denial or an empty result array, as on a
        // cancelled request, shows a warning and changes nothing else.
        switch (requestCode) {
            case 22:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this, "You must accept this permission to be able to download wallpaper!!", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Passes this activity as the interstitial listener, so navigation continues in
     * OnInterstitialLoaded using mFlag and mPos.
     */
    private void showFullAds() {
        GoogleAds.showInterstitialAdsWithCounter(MainActivity.getInstance(), this);
    }

    /**
     * Setting mFlag to 1 before the ad makes OnInterstitialLoaded open DownloadActivity instead of
     * a category.
     */
    public void OnClickDownloadWp(View view) {
        mFlag = 1;
        showFullAds();
    }

    public void OnClickPrivacy(View view) {
        mPrivacyPolicy();
    }

    @Override
    public void OnInterstitialLoaded() {
        Intent i;
        // With mFlag 0 the stored mPos goes out as "POS"; the download branch clears the flag so
        // the next ad goes back to category navigation.
        if (mFlag == 0) {
            i = new Intent(MainActivity.this, SubCategoryActivity.class);
            i.putExtra("POS", mPos);
        } else {
            mFlag = 0;
            i = new Intent(MainActivity.this, DownloadActivity.class);
        }
        startActivity(i);
    }


    public void mOnClickMenu(View view) {
        mDrawerlayout.openDrawer(GravityCompat.START);
    }

    /**
     * Runs on the main thread from onPostExecute, after LoadWP has filled Global.mCategoryWpData
     * and mBannerFinal.
     */
    private void mSetCatData() {

        for (int i = 0; i < Global.mCategoryWpData.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(Global.mCategoryWpData.get(i).getCatname());
            tabLayout.addTab(tab);
            // Each tab gets a custom view whose TextView carries the click handler, so a tap on
            // the label, not tab selection, is what navigates.
            tabLayout.getTabAt(i).setCustomView(R.layout.custom_tab);

            TextView tabText = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.txt_tab_name);

            StringBuilder names = new StringBuilder("");
            names.append(Global.mCategoryWpData.get(i).getCatname());

            tabText.setText(names.toString());
            // Copied into an effectively final local so each listener captures its own tab index,
            // e.g. 2 for the third tab.
            int finalI = i;
            tabText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mISiOS = false;
                    // Online, the index is stored and an interstitial requested unless the tap
                    // follows too quickly on another; offline, the category opens directly with no
                    // ad.
                    if (Global.isNetworkAvailable(MainActivity.this)) {
                        mPos = finalI;
                        if (!Global.isFastClick()) {
                            showFullAds();
                        }

                    } else {
                        Intent i = new Intent(MainActivity.this, SubCategoryActivity.class);
                        i.putExtra("POS", finalI);
                        startActivity(i);
                    }


                }
            });


        }

        // Two-column grid; the adapter gets the reversed banners and names, with this activity as
        // the OnSelectImage that receives onClick.
        layoutManager = new MyGridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapterPhotos = new CategoryAdapter(this, mBannerFinal, mNameList, this);
        recyclerView.setAdapter(adapterPhotos);


    }


    public void mOnNavigationClick(View view) {

        // Whichever branch runs, including an id none of the cases match, the drawer is closed
        // afterwards.
        switch (view.getId()) {
            case R.id.mTxtDownload:
                mFlag = 1;
                showFullAds();
                break;
            case R.id.mTxtRateUs:

                mRateApp();
                break;

            case R.id.mTxtPrivacy:

                mPrivacyPolicy();
                break;
        }

        mDrawerlayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; the dialog's cancel callback removes the task
        // and its rate callback opens the store listing.
        ExitDialog exitDialog = new ExitDialog(new ExitDialog.OnClickListener() {
            @Override
            public void OnCancel() {
                finishAndRemoveTask();
            }

            @Override
            public void OnRate() {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(marketIntent);

            }
        });
        exitDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onClick(String name, int pos) {
        mISiOS = true;
        if (Global.isNetworkAvailable(MainActivity.this)) {
            mPos = pos;
            mName = name;
            if (!Global.isFastClick()) {
                showFullAds();
            }
        } else {
            mName = name;
            Intent i = new Intent(MainActivity.this, SubCategoryActivity.class);
            i.putExtra("POS", pos);
            startActivity(i);
        }

    }

    public void onMainOptionClick(View view) {
        // Stored before the switch so that, if the app id is still empty and remote config is
        // fetched, the completion handler reopens the matching dialog.
        idClick = view.getId();

        switch (idClick) {
            case R.id.mLLMainA1:
                if (!Global.isFastClick()) {
                    if (!Global.isEmptyStr(Global.mApp1)) mShowMoreAppsDialog();
                    else mCallRemoteConfigData();
                }

                break;

            case R.id.mLLMainA2:
            case R.id.mMbtnLauncherPro:
                if (!Global.isFastClick()) {
                    if (!Global.isEmptyStr(Global.mApp2)) mShowMoreApps2Dialog();
                    else mCallRemoteConfigData();
                }

                break;

        }
    }



    /**
     * Shows a progress dialog, fetches and activates remote config with a one-second minimum
     * interval, copies ad settings and both list URLs into static fields, then resumes the action
     * named by idClick. Offline it only shows a toast, and idClick keeps its value.
     */
    private void mCallRemoteConfigData() {

        if (Global.isNetworkAvailable(mainActivity)) {
            Global.mShowDialog(this);

            final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(1)
                    .build();

            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    // An exception from any read here is printed and skipped, so values read
                    // before it keep their new contents and the flag, dialog and resume steps
                    // below still run.
                    try {
                        GoogleAds.getRealID(mFirebaseRemoteConfig, true);

                        GoogleAds.RewordAds_FLAG = mFirebaseRemoteConfig.getAll().get("srewarded_flag").asBoolean();
                        GoogleAds.ads_counter = (int) mFirebaseRemoteConfig.getAll().get("ads_counter").asLong();

                        Global.ios_wp_url = mFirebaseRemoteConfig.getAll().get("ios_wp_url").asString();
                        Global.ctgry_wp_url = mFirebaseRemoteConfig.getAll().get("ctgry_wp_url").asString();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Set on every completed fetch, whether the fetch succeeded or failed.
                    GoogleAds.GoogleFLAG = true;
                    Global.mHideDialog();


                    // Values still missing after the fetch: request the remote config again
                    switch (idClick) {
                        case R.id.mLLMainA1:
                            if (!Global.isEmptyStr(Global.mApp1)) mShowMoreAppsDialog();
                            else mCallRemoteConfigData();
                            break;

                        case R.id.mLLMainA2:
                        case R.id.mMbtnLauncherPro:
                            if (!Global.isEmptyStr(Global.mApp2)) mShowMoreApps2Dialog();
                            else mCallRemoteConfigData();
                            break;

                        // Request made from onCreate to load the wallpaper lists
                        case 22:
                            if (!Global.isEmptyStr(Global.ios_wp_url)) {
                                new LoadWP().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                mCallRemoteConfigData();
                            }
                            break;

                    }


                }
            });


        } else {
            Toast.makeText(this, "Turn on Internet please..!", Toast.LENGTH_SHORT).show();
        }
    }


    public class LoadWP extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            Global.miOsWpData.clear();
            Global.miOsWpData = new ArrayList<CategoriesData>();

            // Both responses are downloaded before any parsing, each URL first having its host
            // part swapped for the direct-content host.
            String iosJson = Global.getTextWithUrl(Global.ios_wp_url.replace("www.dropbox", "dl.dropboxusercontent"));
            String categoryJson = Global.getTextWithUrl(Global.ctgry_wp_url.replace("www.dropbox", "dl.dropboxusercontent"));
            // An empty iOS response skips all parsing and leaves miOsWpData empty, so
            // onPostExecute builds nothing.
            if (!iosJson.isEmpty()) {
                Category iosCategory = new Gson().fromJson(iosJson, new TypeToken<Category>() {
                }.getType());
                if (iosCategory != null) {
                    Global.miOsWpData.addAll(iosCategory.getData());
                }
                // The data, banners and names are all reversed, which keeps them aligned by index
                // with the order flipped; with 8 banners, position 0 becomes iOS 16.
                Collections.reverse(Global.miOsWpData);

                mBannerFinal=new ArrayList<>();
                for(int i=0;i<mBanner.length;i++){
                    mBannerFinal.add(mBanner[i]);
                }
                Collections.reverse(mBannerFinal);
                Collections.reverse(mNameList);

                Global.mCategoryWpData.clear();
                // Gson returns null for an empty response, which leaves mCategoryWpData cleared.
                Category category = new Gson().fromJson(categoryJson, new TypeToken<Category>() {
                }.getType());
                if (category != null) {
                    Global.mCategoryWpData.addAll(category.getData());
                }
                Collections.reverse(Global.mCategoryWpData);

            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The load dialog was created in onPreExecute, so it exists by the time this runs on
            // the main thread.
            if (dialogLoad.isShowing()) dialogLoad.dismiss();
            // Tabs and grid are built only when the iOS list holds at least one entry.
            if (Global.miOsWpData != null && Global.miOsWpData.size() > 0) {
                mSetCatData();

            }

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialogLoad = new DialogLoad(MainActivity.this);
            dialogLoad.show();

        }
    }

}
