/*
 * Robolectric tests that attach the two wallpaper-grid fragments to a started MainActivity backed
 * by a local catalog server. They check that each grid holds the expected iOS wallpaper items and
 * that tapping a cell starts ShowWallpaperActivity. host() attaches, awaits and lays out a
 * fragment, and assertOpensViewerOn() checks the started intent.
 */
package com.rennorel.ioswallpaper.fragment;

import static com.rennorel.ioswallpaper.Fixture.ids;
import static com.rennorel.ioswallpaper.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rennorel.ioswallpaper.Fixture;
import com.rennorel.ioswallpaper.LaunchApp;
import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.activity.MainActivity;
import com.rennorel.ioswallpaper.activity.ShowWallpaperActivity;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.model.CategoriesData;
import com.rennorel.ioswallpaper.model.SubCatData;
import com.rennorel.ioswallpaper.util.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.CatalogServer;

/** The app hosts these fragments nowhere, so the tests add them to the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperFragmentsTest {

    CatalogServer server = new CatalogServer();
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Fixture.reset();
        // startMain is handed the address server.start() returned, so the screen is built against
        // this test's own server.
        main = Fixture.startMain(server.start());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * commitNow runs the transaction at once, so getView() is already non-null on the next line,
     * which it would not be after a plain commit.
     */
    RecyclerView host(Fragment fragment) throws InterruptedException {
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = fragment.getView().findViewById(R.id.mRecyclerView);
        // The adapter may arrive after the view does, so the test waits for it before checking the
        // three columns. The activity is then laid out, because getChildAt returns no cells to tap
        // until the RecyclerView has been laid out.
        LaunchApp.waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        LaunchApp.layout(main);
        return grid;
    }


    void assertOpensViewerOn(SubCatData data) {
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // by only one call.
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowWallpaperActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(data.getThumb(), viewer.getStringExtra("PATH"));
        assertEquals(data.getCatid(), viewer.getStringExtra("ID"));
    }

    @Test
    public void allCatFragmentShowsTheIosListAtPosAndOpensTheViewerWhenTheInterstitialCloses() throws Exception {
        AllCatFragment fragment = AllCatFragment.newInstance(1);
        RecyclerView grid = host(fragment);
        // newInstance(1) selects the second category of Global.miOsWpData, and the fragment's list
        // must match it item for item.
        assertEquals(ids(Global.miOsWpData.get(1).getCatdata()), ids(fragment.mAllWallpaperData));
        assertEquals(fragment.mAllWallpaperData.size(), grid.getAdapter().getItemCount());

        // With an interstitial ready and ads_counter at 1, the tap on cell 1 must start nothing.
        // dismiss() then plays the user closing the ad, after which the viewer must open on that
        // cell's item.
        InterstitialAd ad = GoogleAds.mInterstitialAd = new InterstitialAd() {};
        GoogleAds.ads_counter = 1;
        tap(grid.getChildAt(1).findViewById(R.id.mIView));
        assertNull(shadowOf(main).getNextStartedActivity());
        ad.dismiss();
        assertOpensViewerOn(fragment.mAllWallpaperData.get(1));
    }

    @Test
    public void allCategoryFragmentMergesEveryIosListAndOpensTheViewer() throws Exception {
        AllCategoryFragment fragment = new AllCategoryFragment();
        RecyclerView grid = host(fragment);
        List<SubCatData> all = new ArrayList<>();
        for (CategoriesData list : Global.miOsWpData) all.addAll(list.getCatdata());
        assertEquals(ids(all), ids(fragment.mAllWallpaperData));
        assertEquals(all.size(), grid.getAdapter().getItemCount());

        // No interstitial is set here, so the tap on cell 0 is expected to open the viewer
        // straight away.
        tap(grid.getChildAt(0).findViewById(R.id.mIView));
        assertOpensViewerOn(fragment.mAllWallpaperData.get(0));
    }
}
