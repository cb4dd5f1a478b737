/*
 * Handles the positive choice of the rating prompt and tries a store app first, falling back to a
 * web page of the same listing; the package name used is this app's own.
 */
package app.promo;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * The rating dialog's OK button: never ask again, open the app's store page, close the dialog.
 */
public class RateClickListener implements View.OnClickListener {
    public final ActivityHolder appRater;
    public final SharedPreferences.Editor editor;
    public final AlertDialog dialog;

    public RateClickListener(ActivityHolder appRater, SharedPreferences.Editor editor, AlertDialog dialog) {
        this.appRater = appRater;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The flag is saved before any activity starts, so it holds even if neither store intent
        // can be opened.
        editor.putBoolean("dontShowAgain", true).apply();
        String packageName = appRater.activity.getPackageName();
        try {
            // The market scheme opens a store app when one is installed; without one startActivity
            // throws ActivityNotFoundException and the catch runs.
            appRater.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // No store app: open the store page in the browser.
            appRater.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
        // Dismissed last, after the store page has been launched.
        dialog.dismiss();
    }
}
