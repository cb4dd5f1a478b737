/*
 * Shows a list of ImageItem entries as images loaded by Glide from each item's URL, one per row.
 * Each bound row gets a ViewPagerClickListener built from this adapter, the row position and the
 * item, which is the only click handling here.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.Target;
import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ImageItem> images;
    public App app;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // SIZE_ORIGINAL decodes at the image's own size rather than the view's. thumbnail(0.01f)
        // first shows a copy at one hundredth of that size. skipMemoryCache(true) keeps the result
        // out of Glide's memory cache, so a rebind is not served from memory.
        ImageItem image = images.get(position);

        // placeholder while loading, ARGB_8888 preferred for decoding
        Glide.with(context).load(image.getImgURL())
                .placeholder(R.drawable.portrate_img_placeholder)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .thumbnail(0.01f)
                .skipMemoryCache(true)
                .into(imageViewHolder.imageView);

        imageViewHolder.imageView.setOnClickListener(new ViewPagerClickListener(this, position, image));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_item, parent, false);

        return new ImageViewHolder(view);
    }

    public ImageAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
        this.app = new App();
    }

    @Override
    public int getItemCount() {
        // images must not be null; the count is read straight from it.
        return images.size();
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageID);
        }
    }
}
