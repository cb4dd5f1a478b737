/*
 * Checks the drawer's settings screen. Each link row must open the expected browser tab, mail
 * chooser or store page. The two switches must write their preferences, and the dark switch
 * restarts through Splash into night mode. Offline, every link must lead to NetworkErrorActivity
 * instead. Both tests reach the screen through openSettings, which drains the intents MainActivity
 * started by itself, so each nextStarted after a click returns that click's intent.
 */
package com.galdabex.gujaratisuvichar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Activity.Splash;
import com.galdabex.gujaratisuvichar.Utils.App;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.databinding.SettingsBinding;
import app.fragment.SettingsFragment;

public class SettingsTest extends AppTestBase {

    /**
     * Both the rate row and the update row must open this same page.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.galdabex.gujaratisuvichar";

    @Test
    public void settingsSaveSwitchesAndOpenPagesMailsAndStore() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers an activity of the com.google.android.gm package for plain-text sends so one
        // resolves; assertMail expects the send intent to be bound to that package.
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "com.google.android.gm.ComposeActivityGmail";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), gmail);
        MainActivity main = start(MainActivity.class);
        SettingsBinding settings = openSettings(main);
        assertEquals("Version: 1.0", settings.webVersionTxt.getText().toString());

        // nextStarted takes started intents in order, so each click must be followed at once by
        // its check.
        settings.webAbout.performClick();
        assertTab("https://example.com/about", nextStarted());
        settings.webPrivacy.performClick();
        assertTab("https://example.com/privacy", nextStarted());
        settings.webFeedback.performClick();
        assertMail("Suvichar App Feedback", nextStarted());
        settings.webReport.performClick();
        assertMail("Suvichar App REPORT EMAIL", nextStarted());
        settings.webRate.performClick();
        assertEquals(STORE, nextStarted().getDataString());
        settings.webUpdate.performClick();
        assertEquals(STORE, nextStarted().getDataString());

        // The notification switch is expected to store false under switchKey in storeChecked; the
        // reopened screen below must read that back as unchecked.
        settings.notificationOnOff.performClick();
        assertFalse(app.getSharedPreferences("storeChecked", Context.MODE_PRIVATE).getBoolean("switchKey", true));
        // The dark switch must write the save file, the default NIGHT_MODE key and App's
        // nightMode, then start Splash and finish MainActivity, so the mode applies to the next
        // activity.
        settings.lightDarkSwitch.performClick();
        assertTrue(app.getSharedPreferences("save", Context.MODE_PRIVATE).getBoolean("value", false));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("NIGHT_MODE", false));
        assertTrue(App.getInstance().nightMode);
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // The app comes back in dark mode with both switches as saved.
        main = start(MainActivity.class);
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, so this holds only if
        // the relaunched activity really runs dark.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        settings = openSettings(main);
        assertTrue(settings.lightDarkSwitch.isChecked());
        assertFalse(settings.notificationOnOff.isChecked());
    }


    @Test
    public void offlineEveryLinkOpensTheNetworkErrorScreen() {
        SettingsBinding settings = openSettings(start(MainActivity.class));
        // The connection is dropped only after the screen has opened, so only the link clicks meet
        // the offline state.
        offline();
        for (View link : new View[]{settings.webAbout, settings.webPrivacy, settings.webFeedback,
                settings.webReport, settings.webRate, settings.webUpdate}) {
            link.performClick();
            assertEquals(NetworkErrorActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    /**
     * Opens settings through the navigation handler and empties the started-intent queue before
     * returning the fragment's binding.
     */
    private static SettingsBinding openSettings(MainActivity main) {
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_settings));
        idle();
        while (nextStarted() != null) { } // what MainActivity started on its own
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) return ((SettingsFragment) f).binding;
        }
        // Failing here names the missing screen instead of handing a null binding to the caller.
        throw new AssertionError("no SettingsFragment");
    }

    /**
     * A tab must be a VIEW intent bound to the com.android.chrome package, with the page address
     * as its data.
     */
    private static void assertTab(String url, Intent tab) {
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals(url, tab.getDataString());
    }

    /**
     * The chooser wraps the send intent in EXTRA_INTENT; only that inner intent carries the
     * package, the single recipient and the subject.
     */
    private static void assertMail(String subject, Intent chooser) {
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
