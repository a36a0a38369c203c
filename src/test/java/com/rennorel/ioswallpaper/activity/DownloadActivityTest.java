/*
 * Checks the downloads list and the downloaded-wallpaper viewer against JPEG files written into
 * the cache folder IOSWallpapers. The list is expected to show the no-data text when nothing is
 * saved, to list the visible files in a three-column grid and to open the viewer with the tapped
 * file's path. The viewer is expected to load the image, offer set-as and share through content
 * URIs, and finish on cancel.
 */
package com.rennorel.ioswallpaper.activity;

import static com.rennorel.ioswallpaper.Fixture.shown;
import static com.rennorel.ioswallpaper.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rennorel.ioswallpaper.Fixture;
import com.rennorel.ioswallpaper.LaunchApp;
import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.fragment.WallpaperBottomDlgFrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadActivityTest {

    /**
     * The folder the tests write to and the activity is expected to list.
     */
    File folder;

    @Before
    public void setUp() {
        Fixture.reset();
        // reset also clears FileProvider's path cache, so the provider resolves paths in this
        // test's data folder.
        folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IOSWallpapers");
    }

    File save(String name) throws Exception {
        // Nothing creates the folder before the first save, so the first openDownloads in the list
        // test runs without it.
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 90 by 160 JPEG, so image loading has something to decode.
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static DownloadActivity openDownloads() throws InterruptedException {
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The progress bar going away marks the end of the scan.
        LaunchApp.waitFor(() -> downloads.mPBar.getVisibility() == View.GONE);
        return downloads;
    }

    @Test
    public void listsTheSavedFilesInThreeColumnsOrNoDataAndOpensTheViewerOnATap() throws Exception {
        DownloadActivity empty = openDownloads();
        assertEquals(View.VISIBLE, empty.mTxtNoData.getVisibility());
        assertEquals(View.GONE, empty.mRecyclerView.getVisibility());

        File first = save("iOS_wallpaper_101.jpg");
        File second = save("iOS_wallpaper_102.jpg");
        // A dot file, expected to be left out of the list.
        save(".hidden.jpg");
        DownloadActivity downloads = openDownloads();
        assertEquals(View.GONE, downloads.mTxtNoData.getVisibility());
        assertEquals(3, ((GridLayoutManager) downloads.mRecyclerView.getLayoutManager()).getSpanCount());
        // Sorted copy, because the listing order is not part of the check.
        ArrayList<String> listed = new ArrayList<>(downloads.mImageList);
        listed.sort(null);
        assertEquals(Arrays.asList(first.getPath(), second.getPath()), listed);

        // The grid has no child views to tap until it is laid out.
        LaunchApp.layout(downloads);
        tap(downloads.mRecyclerView.getChildAt(1).findViewById(R.id.mIView));
        Intent viewer = shadowOf(downloads).getNextStartedActivity();
        assertEquals(ShowDownloadWPActivity.class.getName(), viewer.getComponent().getClassName());
        // The tapped second row passes the second list entry, so a tap opens its own file.
        assertEquals(downloads.mImageList.get(1), viewer.getStringExtra("PATH"));
    }

    @Test
    public void downloadedViewerShowsTheFileSetsAndSharesItAndCancelCloses() throws Exception {
        File file = save("iOS_wallpaper_101.jpg");
        // The URI the provider is expected to give for the saved file, under its wallpapers path.
        Uri uri = Uri.parse("content://com.rennorel.ioswallpaper.provider/wallpapers/iOS_wallpaper_101.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowDownloadWPActivity.class).putExtra("PATH", file.getPath());
        ShowDownloadWPActivity viewer = Robolectric.buildActivity(ShowDownloadWPActivity.class, intent).setup().get();
        // Both start invisible; share is still tapped below, since performClick runs the listener
        // whatever the visibility.
        assertEquals(View.INVISIBLE, viewer.mMBDownload.getVisibility());
        assertEquals(View.INVISIBLE, viewer.mMBShare.getVisibility());
        LaunchApp.layout(viewer);
        // waitTimed advances the clock so the image load can finish.
        Fixture.waitTimed(() -> viewer.mIvWallpaper.getDrawable() != null);

        tap(viewer.findViewById(R.id.mMTNSwtWp));
        // shown idles first, so the bottom sheet's fragment transaction is committed.
        WallpaperBottomDlgFrag sheet = shown(viewer, WallpaperBottomDlgFrag.class);
        tap(sheet.getView().findViewById(R.id.mMTNSetWp));
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals("Set as:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real attach intent as its EXTRA_INTENT.
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(uri, attach.getData());

        tap(viewer.mMBShare);
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(viewer.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));

        ArrayList<View> cancel = new ArrayList<>();
        // Cancel is found by its text anywhere in the window.
        viewer.getWindow().getDecorView().findViewsWithText(cancel, viewer.getString(R.string.cancel), View.FIND_VIEWS_WITH_TEXT);
        tap(cancel.get(0));
        assertTrue(viewer.isFinishing());
    }
}
