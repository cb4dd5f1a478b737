/*
 * Runs when the user declines to rate, and shares its prefs editor, dialog and ActivityHolder with
 * the other two rating buttons built around the same prompt.
 */
package app.promo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * The rating dialog's no button: never ask again, close the dialog and open a mail to the contact
 * address.
 */
public class FeedbackClickListener implements View.OnClickListener {
    public final ActivityHolder appRater;
    public final SharedPreferences.Editor editor;
    public final AlertDialog dialog;

    public FeedbackClickListener(ActivityHolder appRater, SharedPreferences.Editor editor, AlertDialog dialog) {
        this.appRater = appRater;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // apply writes to disk in the background, but readers of the same preferences see the new
        // value at once.
        editor.putBoolean("dontShowAgain", true).apply();
        dialog.dismiss();
        // The address comes from AdManager's static settings, so before their read completes the
        // mailto link carries no recipient.
        appRater.activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AdManager.contactEmail)));
    }
}
