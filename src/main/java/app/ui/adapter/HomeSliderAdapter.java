/*
 * Feeds up to five ImageItem images into an auto image slider, one ImageView per slide loaded
 * through Glide. Each bind attaches a fresh HomeSliderClickListener carrying this adapter and the
 * slide position. The listener later reads context and images back from this adapter's public
 * fields.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class HomeSliderAdapter extends SliderViewAdapter<HomeSliderAdapter.HomeSliderViewHolder>{
    public Context context;
    public List<ImageItem> images;

    public HomeSliderAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * Shows at most 5 slides, and never more than images holds.
     */
    @Override
    public int getCount() {
        // With 8 images only positions 0 to 4 are bound, so a listener's position also stays
        // within that range.
        return Math.min(5, images.size());
    }

    @Override
    public HomeSliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_slider_image, parent, false);
        return new HomeSliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeSliderViewHolder viewHolder, int position) {
        Glide.with(context).load(images.get(position).getImgURL()).into(viewHolder.imageView);
        // Replacing the listener on every bind keeps a recycled slide from opening the image it
        // showed before.
        viewHolder.itemView.setOnClickListener(new HomeSliderClickListener(this, position));
    }

    public class HomeSliderViewHolder extends SliderViewAdapter.ViewHolder{
        public ImageView imageView;

        public HomeSliderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_auto_image_slider);
        }
    }

}
