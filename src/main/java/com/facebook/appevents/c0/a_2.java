package com.facebook.appevents.c0;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;

import java.util.UUID;

/**
 * Holds the current session (f) and the app id (h) that the runnables b_2 and c_2 use. The SDK's
 * own SessionInfo and SourceApplicationInfo are package-private in facebook-core 8.2.0, so the
 * session is kept here in their shape and stored under the same preference keys.
 */
public final class a_2 {
    public static SessionInfo f;
    public static String h;

    public static final class SessionInfo {
        public Long sessionStartTime;
        public Long sessionLastEventTime;
        public int interruptionCount;
        public Long diskRestoreTime;
        public SourceApplicationInfo sourceApplicationInfo;
        public UUID sessionId;

        public SessionInfo(Long sessionStartTime, Long sessionLastEventTime) {
            this.sessionStartTime = sessionStartTime;
            this.sessionLastEventTime = sessionLastEventTime;
            this.sessionId = UUID.randomUUID();
        }

        public void writeSessionToDisk() {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext()).edit();
            editor.putLong("com.facebook.appevents.SessionInfo.sessionStartTime", sessionStartTime);
            editor.putLong("com.facebook.appevents.SessionInfo.sessionEndTime", sessionLastEventTime);
            editor.putInt("com.facebook.appevents.SessionInfo.interruptionCount", interruptionCount);
            editor.putString("com.facebook.appevents.SessionInfo.sessionId", sessionId.toString());
            editor.apply();
            if (sourceApplicationInfo != null) {
                sourceApplicationInfo.writeSourceApplicationInfoToDisk();
            }
        }
    }

    public static final class SourceApplicationInfo {
        public final String callingApplicationPackage;
        public final boolean openedByAppLink;

        public SourceApplicationInfo(String callingApplicationPackage, boolean openedByAppLink) {
            this.callingApplicationPackage = callingApplicationPackage;
            this.openedByAppLink = openedByAppLink;
        }

        public void writeSourceApplicationInfoToDisk() {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext()).edit();
            editor.putString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", callingApplicationPackage);
            editor.putBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", openedByAppLink);
            editor.apply();
        }
    }
}
