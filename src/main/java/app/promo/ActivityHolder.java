/*
 * Wraps one MainActivity reference, fixed at construction, so the rating prompt's button listeners
 * can all reach the same activity.
 */
package app.promo;

import com.galdabex.gujaratisuvichar.Activity.MainActivity;

/**
 * Holds the MainActivity that the rating dialog and its three button listeners work with.
 */
public class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
