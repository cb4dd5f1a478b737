/*
 * Shows a list of ImageItem as pages built from layout_slider_image. Each bind shows the page's
 * spinner and starts two Glide loads of the same URL: a sharp one whose listener hides the spinner
 * and, on success, shows fullImage, and a blurred one into contentBackground that has no listener.
 * Each page's floating button opens ImageDetailFragment as a dialog and gives it the item's
 * position, id, description and URL in a Bundle. The adapter only reads the list it was given and
 * never changes it.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.ImageDetailFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.List;

/**
 * Pages of images. Each page shows the image in fullImage over a second copy of it, drawn through
 * BlurTransformation, in contentBackground.
 */
public class SliderAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The reference is stored as passed, so the caller's later changes to the list show after a
     * notify call.
     */
    public final List<ImageItem> items;

    public SliderAdapter(Context context, List<ImageItem> items) {
        this.context = context;
        this.items = items;
            }
            public class SliderViewHolder extends RecyclerView.ViewHolder {
                public ImageView fullImage;
                public ImageView contentBackground;
                public ProgressBar progressBar;
                public FloatingActionButton fabTool;

                public SliderViewHolder(View view)
                {super(view);
                    fullImage=view.findViewById(R.id.fullImageView);
                    contentBackground=view.findViewById(R.id.contentBK);
                    progressBar=view.findViewById(R.id.itemProgressBar);
                    fabTool = view.findViewById(R.id.fabTool);
                    fabTool.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read when the button is tapped, so it follows any
                            // moves made since the holder was bound.
                            ImageItem item = items.get(getAdapterPosition());
                            ImageDetailFragment detailFragment = new ImageDetailFragment();
                            // The fragment tag is passed as the transaction tag.
                            detailFragment.show (((FragmentActivity)context).getSupportFragmentManager(), detailFragment.getTag());
                            Bundle bundle = new Bundle();
                            // The detail fragment receives these four keys: position, postId,
                            // postDesc and postUrl.
                            bundle.putInt("position",getAdapterPosition());
                            bundle.putString("postId", item.getId());
                            bundle.putString("postDesc", item.getImagedesc());
                            bundle.putString("postUrl", item.getImgURL());
                            detailFragment.setArguments(bundle);
                        }
                    });
                }
            }
                    @Override
                    public int getItemCount()
                            {
                                // The page count follows the shared list, so it changes with that
                                // list.
                                return items.size();
                            }
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
                            {
                                // Inflated against the parent with attachToRoot false, so the view
                                // gets layout params from the parent and RecyclerView attaches it
                                // itself.
                                View view = LayoutInflater.from(context).inflate(R.layout.layout_slider_image,parent,false);
                                return new SliderViewHolder(view);
                            }
                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
                            {
                                // The cast holds because onCreateViewHolder creates only
                                // SliderViewHolder instances.
                                SliderViewHolder sliderViewHolder = (SliderViewHolder)holder;
                                ImageItem item = items.get(position);
                                // A recycled page shows its spinner again until this load ends.
                                sliderViewHolder.progressBar.setVisibility(View.VISIBLE);
                                Glide.with(context)
                                        .load(item.getImgURL())
                                        .listener((new RequestListener<Drawable>() {
                                            // Returning false lets Glide go on to handle the
                                            // failure on the target itself.
                                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target target, boolean isFirstResource) {
                                               // On failure the spinner is hidden and fullImage
                                               // keeps whatever visibility it had.
                                               sliderViewHolder.progressBar.setVisibility(View.GONE);
                                                return false;
                                            }
                                            public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target target, @Nullable DataSource dataSource, boolean isFirstResource) {
                                                sliderViewHolder.progressBar.setVisibility(View.GONE);
                                                // fullImage is made visible only here, on a
                                                // successful load.
                                                sliderViewHolder.fullImage.setVisibility(View.VISIBLE);
                                                // Returning false lets Glide set the drawable into
                                                // fullImage itself.
                                                return false;
                                            }
                                        })).into(sliderViewHolder.fullImage);
                                // BlurTransformation takes a blur radius and then a downsampling
                                // factor; this load has no listener, so it never changes the
                                // spinner.
                                Glide.with(this.context).load(item.getImgURL()).apply(RequestOptions.bitmapTransform(new BlurTransformation(60, 8))).into(sliderViewHolder.contentBackground);

                            }
}
