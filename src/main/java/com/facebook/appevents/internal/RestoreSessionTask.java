/*
 * As a Runnable it can be queued ahead of ResumeSessionTask, so a resuming activity continues a
 * stored session instead of starting a new one.
 */
package com.facebook.appevents.internal;

public final class RestoreSessionTask implements Runnable {

    @Override
    public void run() {
        // Runs only when no session is held, so stored values never replace an existing one.
        if (ActivityLifecycleState.currentSession == null) {
            // Restore the stored session only when all its values are present
            ActivityLifecycleState.currentSession = SessionInfo.getStoredSessionInfo();
        }
    }
}
