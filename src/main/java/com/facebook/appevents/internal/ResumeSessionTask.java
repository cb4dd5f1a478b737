/*
 * Updates the shared session when an activity resumes. With no session it starts one and logs an
 * activation; otherwise it compares this resume time with the stored last event time and either
 * rolls over to a new session, counts an interruption, or leaves the session as it is. On every
 * path it then records this timestamp as the last event time and writes the session to disk.
 */
package com.facebook.appevents.internal;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

public final class ResumeSessionTask implements Runnable {
    /**
     * Milliseconds, compared directly with the stored last event time.
     */
    public final long timestamp;
    public final String activityName;
    public final Context context;

    public ResumeSessionTask(long timestamp, String activityName, Context context) {
        this.timestamp = timestamp;
        this.activityName = activityName;
        this.context = context;
    }

    @Override
    public void run() {
        long timeoutSeconds;
        // A session that exists but has no last event time skips both branches and only gets its
        // time set below.
        if (ActivityLifecycleState.currentSession == null) {
            // A first resume creates the session and logs activation without any timeout check.
            ActivityLifecycleState.currentSession = new SessionInfo(this.timestamp, null);
            SessionLogger.logActivateApp(this.activityName, null, ActivityLifecycleState.appId, this.context);
        } else if (ActivityLifecycleState.currentSession.getSessionLastEventTime() != null) {
            // Milliseconds since the time that the previous run stored as the last event time.
            long elapsed = this.timestamp - ActivityLifecycleState.currentSession.getSessionLastEventTime().longValue();
            FetchedAppSettings settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId());
            if (settings == null) {
                // Falls back to 60 seconds when no settings are found.
                timeoutSeconds = 60;
            } else {
                timeoutSeconds = settings.getSessionTimeoutInSeconds();
            }
            // Start a new session once the timeout has passed, else count an interruption
            if (elapsed > timeoutSeconds * 1000) {
                // The old session is closed out before the new one is logged and made current.
                // With the 60-second fallback the limit is 60000 ms: a gap of 90000 ms rolls over
                // here, 5000 ms counts one interruption below, and 800 ms changes neither.
                SessionLogger.logDeactivateApp(this.activityName, ActivityLifecycleState.currentSession, ActivityLifecycleState.appId);
                SessionLogger.logActivateApp(this.activityName, null, ActivityLifecycleState.appId, this.context);
                ActivityLifecycleState.currentSession = new SessionInfo(this.timestamp, null);
            } else if (elapsed > 1000) {
                ActivityLifecycleState.currentSession.incrementInterruptionCount();
            }
        }
        // Runs on every path, so the next call has a time to compare against.
        ActivityLifecycleState.currentSession.setSessionLastEventTime(Long.valueOf(this.timestamp));
        ActivityLifecycleState.currentSession.writeSessionToDisk();
    }
}
