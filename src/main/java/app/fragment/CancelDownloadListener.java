/*
 * Handles the Cancel button of the sheet's progress dialog. It closes the dialog and stops the
 * Picasso request tied to the fragment's current imageTarget.
 */
package app.fragment;

import android.content.DialogInterface;

import com.squareup.picasso.Picasso;

public class CancelDownloadListener implements DialogInterface.OnClickListener {
    public final ImageDetailFragment fragment;

    public CancelDownloadListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Picasso.get().cancelRequest(this.fragment.imageTarget);
    }
}
