/*
 * Glide callback for one slider row. Whether the image arrives or fails, it hides that row's
 * progress bar, and on failure it also shows a toast with the error text.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {

    public final SliderAdapter owner;

    public final SliderAdapter.SliderViewHolder holder;

    public ImageLoadListener(SliderAdapter owner, SliderAdapter.SliderViewHolder holder) {
        this.owner  = owner;
        this.holder = holder;
    }

    // image is ready: hide the progress bar
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on and put the drawable into the target itself.
        return false;
    }

    // loading failed: show the error and hide the progress bar
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Toast.makeText(owner.context, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        holder.progressBar.setVisibility(View.GONE);
        // Returning false again leaves the failure to Glide, which then shows any error drawable
        // set on the request.
        return false;
    }

}
