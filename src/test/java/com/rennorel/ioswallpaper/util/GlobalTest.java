/*
 * Robolectric tests for Global's helpers and PrefManager, run against a local catalog server. They
 * cover a download saved into the cache folder, the fast-click guard on lastClickTime, text
 * fetched from a URL and the blank-string check.
 */
package com.rennorel.ioswallpaper.util;

import static com.rennorel.ioswallpaper.LaunchApp.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubs.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    CatalogServer server = new CatalogServer();
    String base;

    @Before
    public void setUp() throws Exception {
        // Paths under this base are served from stubs/catalog, as the byte comparison with
        // stubs/catalog/wp/ios16_1.png shows.
        base = server.start() + "/dl.dropboxusercontent.com/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void saveVideoDownloadsIntoTheWallpaperFolderAndPrefManagerKeepsThePath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The expected path is the cache dir, then the folder, then the name with an .mp4 ending.
        // Serving PNG bytes does no harm, since only bytes are compared.
        String path = Global.saveVideo(context, base + "wp/ios16_1.png", "video/mp4", "IOSWallpapers", "clip");

        File file = new File(context.getCacheDir(), "IOSWallpapers/clip.mp4");
        assertEquals(file.getPath(), path);
        byte[] served = Files.readAllBytes(new File("stubs/catalog/wp/ios16_1.png").toPath());
        // The path may come back before the copy is done, so the test waits for the served length
        // before comparing contents.
        waitFor(() -> file.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));

        // A second PrefManager reads the path back, so the value must outlive the instance that
        // wrote it.
        new PrefManager(context).setPathWallpaper(path);
        assertEquals(path, new PrefManager(context).getPathWallpaper());
    }

    @Test
    public void fastClickRejectsTapsWithinTheTimeoutWithoutMovingTheLastClick() {
        long now = System.currentTimeMillis();
        // Starting from 0, the first call is not fast and moves lastClickTime to now, so the
        // immediate second call is fast.
        Global.lastClickTime = 0;
        assertFalse(Global.isFastClick());
        assertTrue(Global.isFastClick());
        // A click 500 ms ago counts as fast and leaves lastClickTime alone. One 1000 ms ago does
        // not count and moves it to the current time, so the timeout lies between the two.
        Global.lastClickTime = now - 500;
        assertTrue(Global.isFastClick());
        assertEquals(now - 500, Global.lastClickTime);
        Global.lastClickTime = now - 1000;
        assertFalse(Global.isFastClick());
        assertTrue(Global.lastClickTime >= now);
    }

    @Test
    public void textWithUrlJoinsLinesAndIsEmptyOnFailure() {
        // Line breaks are dropped but indentation is kept. A missing file and an empty URL both
        // give "" rather than throwing.
        String ios = Global.getTextWithUrl(base + "ios.json");
        assertTrue(ios.startsWith("{  \"data\": [    {      \"catname\": \"iOS 16\","));
        assertFalse(ios.contains("\n"));
        assertEquals("", Global.getTextWithUrl(base + "missing.json"));
        assertEquals("", Global.getTextWithUrl(""));
    }

    @Test
    public void emptyStrIsNullEmptyOrBlank() {
        assertTrue(Global.isEmptyStr(null) && Global.isEmptyStr("") && Global.isEmptyStr(" \t"));
        assertFalse(Global.isEmptyStr(" a "));
    }
}
