package com.facebook.appevents.c0;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;
import com.facebook.appevents.c0.a_2.SessionInfo;
import com.facebook.appevents.c0.a_2.SourceApplicationInfo;

import java.util.UUID;

public final class b_2 implements Runnable {

    @Override
    public void run() {
        // Runs only when no session is held, so stored values never replace an existing one.
        if (a_2.f == null) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
            long startTime = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0);
            long endTime = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0);
            String sessionId = defaultSharedPreferences.getString("com.facebook.appevents.SessionInfo.sessionId", null);
            SessionInfo session = null;
            // Restore the stored session only when all its values are present
            if (!(startTime == 0 || endTime == 0 || sessionId == null)) {
                SessionInfo restored = new SessionInfo(startTime, endTime);
                restored.interruptionCount = defaultSharedPreferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0);
                SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
                SourceApplicationInfo sourceApplication = null;
                // The source application is set only when its package key is stored;
                // openedByApplink defaults to false.
                if (defaultSharedPreferences2.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                    sourceApplication = new SourceApplicationInfo(defaultSharedPreferences2.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null), defaultSharedPreferences2.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false));
                }
                restored.sourceApplicationInfo = sourceApplication;
                // diskRestoreTime is the current time, not a stored value.
                restored.diskRestoreTime = System.currentTimeMillis();
                // Throws IllegalArgumentException if the stored id is not a valid UUID string.
                restored.sessionId = UUID.fromString(sessionId);
                session = restored;
            }
            a_2.f = session;
        }
    }
}
