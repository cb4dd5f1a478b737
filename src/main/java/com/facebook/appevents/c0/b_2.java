package com.facebook.appevents.c0;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import c.d.b0;
import c.d.q;

import com.facebook.internal.c0;

import java.util.HashSet;
import java.util.UUID;

public final class b_2 implements Runnable {

    @Override
    public void run() {
        // Runs only when no session is held, so stored values never replace an existing one.
        if (a_2.f == null) {
            HashSet<b0> hashSet = q.a;
            c0.e();
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(q.i);
            long startTime = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0);
            long endTime = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0);
            String sessionId = defaultSharedPreferences.getString("com.facebook.appevents.SessionInfo.sessionId", null);
            l session = null;
            // Restore the stored session only when all its values are present
            if (!(startTime == 0 || endTime == 0 || sessionId == null)) {
                l restored = new l(startTime, endTime);
                restored.c_4 = defaultSharedPreferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0);
                c0.e();
                SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(q.i);
                n sourceApplication = null;
                // The source application is set only when its package key is stored;
                // openedByApplink defaults to false.
                if (defaultSharedPreferences2.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                    sourceApplication = new n(defaultSharedPreferences2.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null), defaultSharedPreferences2.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false));
                }
                restored.e = sourceApplication;
                // d is the current time, not a stored value.
                restored.d = System.currentTimeMillis();
                // Throws IllegalArgumentException if the stored id is not a valid UUID string.
                restored.f = UUID.fromString(sessionId);
                session = restored;
            }
            a_2.f = session;
        }
    }
}
