package com.facebook.appevents.c0;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.appevents.c0.a_2.SessionInfo;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

public final class c_2 implements Runnable {
    public final long n;
    public final String o;
    public final Context p_3;

    public c_2(long timestamp, String applicationId, Context context) {
        this.n = timestamp;
        this.o = applicationId;
        this.p_3 = context;
    }

    @Override
    public void run() {
        long timeoutSeconds;
        if (a_2.f == null) {
            a_2.f = new SessionInfo(this.n, null);
            new InternalAppEventsLogger(this.o, a_2.h, null).logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP, null);
        } else if (!(a_2.f == null || a_2.f.sessionLastEventTime == null)) {
            // Milliseconds since the time that the previous run stored in sessionLastEventTime.
            long elapsed = this.n - a_2.f.sessionLastEventTime.longValue();
            FetchedAppSettings settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId());
            if (settings == null) {
                // Falls back to 60 seconds when no settings are found.
                timeoutSeconds = 60;
            } else {
                timeoutSeconds = settings.getSessionTimeoutInSeconds();
            }
            // Start a new session once the timeout has passed, else count an interruption
            if (elapsed > timeoutSeconds * 1000) {
                new InternalAppEventsLogger(this.o, a_2.h, null).logEvent(AppEventsConstants.EVENT_NAME_DEACTIVATED_APP, null);
                new InternalAppEventsLogger(this.o, a_2.h, null).logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP, null);
                a_2.f = new SessionInfo(this.n, null);
            } else if (elapsed > 1000) {
                a_2.f.interruptionCount++;
            }
        }
        // Runs on every path, so the next call has a time to compare against.
        a_2.f.sessionLastEventTime = Long.valueOf(this.n);
        a_2.f.writeSessionToDisk();
    }
}
