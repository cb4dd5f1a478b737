package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import c.b.a.m.v.r;

/**
 * Hides a slider item's progress bar when its image load finishes, whether it succeeded or failed.
 */
public class ImageLoadListener implements c.b.a.q.e_2 {

    public final SliderAdapter owner;

    /**
     * The holder is fixed at construction. Create one listener per bind, for the holder whose load
     * it watches, or the wrong bar is hidden.
     */
    public final SliderAdapter.SliderViewHolder holder;

    public ImageLoadListener(SliderAdapter owner, SliderAdapter.SliderViewHolder holder) {
        this.owner  = owner;
        this.holder = holder;
    }

    // image is ready: hide the progress bar
    @Override
    public boolean a(Object resource, Object model, c.b.a.q.j.h_2 target, c.b.a.m.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    // loading failed: show the error and hide the progress bar
    @Override
    public boolean b(r e, Object model, c.b.a.q.j.h_2 target, boolean isFirstResource) {
        Toast.makeText(owner.context, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

}
