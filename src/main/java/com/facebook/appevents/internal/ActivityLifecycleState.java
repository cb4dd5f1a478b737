/*
 * Plain static fields with no locking, read and replaced by the session tasks; currentSession
 * stays null until one of them sets it.
 */
package com.facebook.appevents.internal;

/**
 * Holds the current session and the app id that RestoreSessionTask and ResumeSessionTask use.
 */
public final class ActivityLifecycleState {
    public static SessionInfo currentSession;
    public static String appId;
}
