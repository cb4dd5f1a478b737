/*
 * Checks NetworkErrorActivity's retry button against the connectivity state, and checks that
 * MainActivity stays open through its start and a pause and resume. The active network is changed
 * through the ConnectivityManager's Robolectric shadow: null stands for offline, and the saved
 * original restores the online state.
 */
package com.galdabex.gujaratisuvichar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdabex.gujaratisuvichar.Activity.MainActivity;
import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class NetworkErrorTest extends AppTestBase {

    @Test
    public void retryOpensMainOnlineAndAsksToCheckTheConnectionOffline() {
        NetworkErrorActivity activity = start(NetworkErrorActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the online state can be put back after the offline check.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.retryButton.performClick();
        assertEquals("Check internet connection...", ShadowToast.getTextOfLatestToast());
        // Offline, retry only shows the toast and starts nothing.
        assertNull(nextStarted());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.retryButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mainChecksForAnUpdateOnStartAndResumeAndGoesOn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Pausing and resuming runs the resume path again; idle() lets the queued work finish, and
        // the activity must not be finishing.
        controller.pause().resume();
        idle();
        assertFalse(controller.get().isFinishing());
    }
}
