/*
 * Besides the launch run, holds the waiting and layout helpers that the screen tests share.
 * waitFor drains the main looper and sleeps between checks until a condition holds, and
 * waitForNextActivity uses it to poll for the Intent an activity starts. layout gives a window a
 * fixed phone-sized frame so its lists create child views and its decor view has a size to draw
 * at.
 */
package com.rennorel.ioswallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rennorel.ioswallpaper.activity.MainActivity;
import com.rennorel.ioswallpaper.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import stubs.CatalogServer;

/**
 * The start command (mvn -q test -Dtest=LaunchApp): starts the app at its launcher activity in
 * Robolectric with the catalog and Remote Config stand-ins on loopback, follows the activity the
 * splash starts, prints the main screen's tabs and grid captions and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        CatalogServer server = new CatalogServer();
        // Points the remoteconfig.url property at the local server before the splash starts.
        System.setProperty("remoteconfig.url", server.start() + "/remote_config.json");
        try {
            // The splash's own Intent is reused, so MainActivity gets whatever extras the splash
            // put in it.
            Intent next = waitForNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            TabLayout tabs = main.tabLayout;
            waitFor(() -> tabs.getTabCount() > 0);
            // Without layout the grid has no child rows to print and the decor view is 0 by 0,
            // which createBitmap rejects.
            layout(main);
            System.out.println("Main screen tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("  " + tabs.getTabAt(i).getText());
            }
            System.out.println("Grid captions:");
            RecyclerView grid = main.recyclerView;
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Each visible row's caption, read from the row's mTxtName.
                System.out.println("  " + ((TextView) grid.getChildAt(i).findViewById(R.id.mTxtName)).getText());
            }
            View root = main.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File png = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    public static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the lambda keeps it in the
        // array.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            // idle runs only tasks already due without moving the paused clock; delayed posts need
            // a caller that advances time.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Measures and lays out at exactly 1080 by 1920, then idles so work posted during layout runs.
     */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
