/*
 * Receives a bitmap from Picasso, writes it into the device image store and opens a share chooser
 * carrying both the stored image's content Uri and the caption text. A load failure only shows a
 * toast, and onPrepareLoad does nothing. Picasso holds a Target only weakly, so the caller must
 * keep this object reachable until a callback runs.
 */
package app.promo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that saves the loaded image to the gallery and shares it with the text.
 */
public class ShareImageTarget implements Target {
    public final Activity activity;
    public final String text;

    public ShareImageTarget(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The current time in the title gives each saved copy its own name, so sharing the same
        // image twice stores two entries.
        Uri parse = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "title" + System.currentTimeMillis(), null));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, parse);
        intent.setType("image/*");
        // Lets the receiving app read the content Uri without holding a storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser makes the user pick the target app on every share.
        activity.startActivity(Intent.createChooser(intent, "Share With"));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
