/*
 * Handles the postpone choice by zeroing the launch counter and restarting the first-launch clock,
 * so the launch and day thresholds must be reached again before the prompt returns. Unlike the
 * other two buttons it leaves dontShowAgain unchanged.
 */
package app.promo;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * The rating dialog's later button: the launch count and the first-launch date start again.
 */
public class ResetRatingListener implements View.OnClickListener {
    public final ActivityHolder appRater;
    public final SharedPreferences.Editor editor;
    public final AlertDialog dialog;

    public ResetRatingListener(ActivityHolder appRater, SharedPreferences.Editor editor, AlertDialog dialog) {
        this.appRater = appRater;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Both puts go into one apply, so they are committed together.
        editor.putLong("launchCount", 0);
        editor.putLong("dateFirstLaunch", System.currentTimeMillis());
        editor.apply();
        dialog.dismiss();
    }
}
