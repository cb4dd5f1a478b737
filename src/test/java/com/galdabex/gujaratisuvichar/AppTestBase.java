/*
 * Shared helpers for the UI tests: starting screens, running the main looper, signing in, reading
 * the database and dropping the network. Screens started through start are tracked in a static
 * list. Each call to start first destroys the tracked screens the app has finished. The @After
 * method destroys all remaining screens and resets static library state, so every test begins with
 * no leftover activity.
 */
package com.galdabex.gujaratisuvichar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.karumi.dexter.Dexter;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

/**
 * Shared steps of the tests: each test runs in a fresh app (a new database loaded from
 * stubs/database.json, signed out).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Runs the main looper, letting background work (image loads, posted threads) finish. */
    protected static void idle() {
        // Three rounds, each advancing simulated time by one second and then sleeping 100 ms of
        // real time, so work on other threads can post its results back to the main looper before
        // the next round.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final idle without advancing the clock runs whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens this test started; the host destroys those the app finished, as Android does. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // A screen the app called finish on is taken through pause, stop and destroy, as a device
        // would do, and dropped from the list before the next screen is built.
        for (Iterator<ActivityController<?>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<?> screen = it.next();
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                it.remove();
            }
        }
        // setup takes the activity through create, start and resume; the idle after it lets the
        // screen's first loads land before the test inspects it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        idle();
        return controller.get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Signs in through Firebase Auth as a Google user and returns the uid. The ID token names a
     * picture, as real ones do (MainActivity reads the photo URL of a Google user).
     */
    protected static String signIn() {
        // The claims JSON is base64url-encoded between a fixed header segment and a placeholder
        // signature, forming the three dot-separated parts of an ID token. The uid is read from
        // getCurrentUser after idling, so a sign-in that has not finished by then throws
        // NullPointerException.
        String claims = "{\"sub\":\"42\",\"email\":\"asha@example.com\",\"picture\":\"file:///android_asset/images/img1.png\"}";
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                "e30." + Base64.getUrlEncoder().encodeToString(claims.getBytes()) + ".sig", null));
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** The value at that database path, as the app would read it. */
    protected static Object read(String path) {
        // A one-element array lets the anonymous listener store the result. If the listener has
        // not fired by the end of idle, or the read was cancelled, the string unread is returned
        // instead of a database value.
        Object[] value = {"unread"};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    /** The device loses its network connection. */
    protected static void offline() {
        // Setting the active network info to null leaves it null for the rest of this test; the
        // tests do this before checking that the app reaches its network error screen.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * The test's screens end, and AppCompat's night mode and Dexter's permission request (static
     * fields) are reset, so none carries into the next test.
     */
    @After
    public void endScreens() throws Exception {
        // Every screen still in the list goes through pause, stop and destroy, including those the
        // app has already finished.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Dexter keeps its instance in a private static field; it is set to null through
        // reflection so the next test starts a fresh permission request.
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
    }
}
