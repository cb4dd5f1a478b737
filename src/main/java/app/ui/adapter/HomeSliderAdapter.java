package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.R;

import java.util.List;

/**
 * Holds the context and image list that HomeSliderClickListener reads when opening a slide.
 */
public class HomeSliderAdapter extends c.h.a.g_2<HomeSliderAdapter.HomeSliderViewHolder>{
    public Context context;
    public List<ImageItem> images;

    public HomeSliderAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Returns 5 whatever the size of images.
     */
    @Override
    public int c() {
        return 5;
    }

    public class HomeSliderViewHolder extends c.h.a.g_2.b_2{
        public ImageView imageView;

        public HomeSliderViewHolder(View itemView) {
            super(itemView);
            // Each slide holder keeps only the single iv_auto_image_slider image view.
            imageView = itemView.findViewById(R.id.iv_auto_image_slider);
        }
    }

}
