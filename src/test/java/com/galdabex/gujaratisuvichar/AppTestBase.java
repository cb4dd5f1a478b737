package com.galdabex.gujaratisuvichar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Shared steps of the tests: each test runs in a fresh app (a new database loaded from
 * stubs/database.json, signed out).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Runs the main looper, letting background work (image loads, posted threads) finish. */
    protected static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signs in through Firebase Auth as a Google user and returns the uid. */
    protected static String signIn() {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("test-google-token", null));
        idle();
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }
}
