/*
 * Static helpers with no state; handleBack only writes a debug log line and leaves navigation to
 * the caller.
 */
package com.galdabex.gujaratisuvichar.Activity;

import android.util.Log;

/**
 * Helpers shared by the screens.
 */
public class ActivityHelper {

    public static void handleBack() {
        Log.d("ActivityHelper", "Back pressed");
    }
}
