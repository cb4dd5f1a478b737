/*
 * Drives the app from its launcher activity to the screen it settles on, then reports that screen.
 * Saved shared preferences are copied in before the launch and copied back out at the end, so each
 * run sees the state earlier runs left. The first loop keeps following started activities until
 * four rounds in a row start none. A second loop then idles without advancing the clock, and only
 * after that are the texts printed and the decor view drawn to a PNG.
 */
package com.galdabex.gujaratisuvichar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdabex.gujaratisuvichar.Activity.Splash;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: the host's part of starting the app (mvn -B test -Dtest=AppStart). It launches the
 * launcher activity, runs its looper, follows each activity the app starts, and when the app rests
 * prints the visible texts of the screen it reached and saves a picture of it as
 * target/appstart.png. The app's shared preferences are kept in target/app-data between starts, as
 * a device keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The kept files are copied in before any activity is built, so the app's first preference
        // read already sees them; on the first run the folder is absent and the app starts with
        // none.
        File kept = new File("target/app-data/shared_prefs");
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        if (kept.isDirectory()) FileUtils.copyDirectory(kept, prefs);

        Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
        // Each round sleeps in real time so background threads can finish, then advances the
        // looper one simulated second. A round that finds a started activity sets quiet to -1,
        // which the loop's increment turns back to 0, so four empty rounds in a row are needed to
        // stop.
        for (int quiet = 0; quiet < 4; quiet++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(screen.getApplication()).getNextStartedActivity();
            if (next != null) {
                System.out.println("-> " + next.getComponent().getShortClassName());
                // The app's own intent is handed to the new activity so it reads the extras the
                // app put in it; the previous activity is left as it is.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                quiet = -1;
            }
        }
        // Lets the image loads of the current slide finish, with the clock held so no new slide starts.
        for (int i = 0; i < 8; i++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, which exists only after the activity
        // has been set up and idled.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/appstart.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The preferences are copied back only after the picture is saved, so anything written
        // during this run is kept for the next one.
        if (prefs.isDirectory()) FileUtils.copyDirectory(prefs, kept);
    }

    private static void printTexts(View view) {
        // Hidden views and their whole subtrees are skipped and empty TextViews print nothing, so
        // only text a user could see is listed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
