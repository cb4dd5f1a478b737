/*
 * Checks start-up. Splash must route to LoginActivity until the ActivityPREF flag
 * activity_executed is set, and to MainActivity after that. App must hold the id it handed to
 * OneSignal in onesignalId. A NIGHT_MODE preference saved before App starts must make activities
 * open dark.
 */
package com.galdabex.gujaratisuvichar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.galdabex.gujaratisuvichar.Activity.LoginActivity;
import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.galdabex.gujaratisuvichar.Activity.Splash;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.galdabex.gujaratisuvichar.Utils.TestApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class StartTest extends AppTestBase {

    /** The app as it starts when the user turned night mode on in an earlier run. */
    public static class NightApp extends TestApp {
        /**
         * The preference is committed before super.onCreate, so App finds it already saved on its
         * first start, as after an earlier run.
         */
        @Override
        public void onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("NIGHT_MODE", true).commit();
            super.onCreate();
        }
    }

    @Test
    public void splashOpensLoginOnFirstRunAndMainAfterIt() {
        start(Splash.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Writing the flag directly leaves what a finished first run leaves, and commit stores it
        // before the second Splash reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE)
                .edit().putBoolean("activity_executed", true).commit();
        start(Splash.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void appSetsUpOneSignalWithTheIdFromTheDatabase() {
        // OneSignal 4.6.3 offline keeps the id pending until its remote params arrive, so the
        // id the app handed to OneSignal.setAppId is the outcome to see.
        idle();
        assertEquals("00000000-0000-0000-0000-000000000000", App.getInstance().onesignalId);
    }

    @Test
    @Config(application = NightApp.class)
    public void savedNightModeTurnsTheScreensDark() {
        LoginActivity activity = start(LoginActivity.class);
        // The process-wide AppCompat default and this activity's own configuration are both
        // checked, since the default could be set without reaching the screen.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
