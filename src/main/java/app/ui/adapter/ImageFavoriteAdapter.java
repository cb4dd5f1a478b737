/*
 * Shows favourite images as thumbnails, each with a separate check image. Tapping a row opens
 * HomeSliderDetailActivity for that image with the same extras the home slider uses. Tapping the
 * check image goes through the host, which must be a FavoriteImagesFragment. With a connection it
 * calls AdManager, then either starts a single read of the imgPostLike node handled by
 * ImageLikeListener for a signed-in user, or shows the login dialog for a signed-out one. With no
 * connection it opens NetworkErrorActivity.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.FavoriteImagesFragment;
import app.fragment.ImageLikeListener;
import app.promo.AdManager;

import com.bumptech.glide.Glide;
import com.galdabex.gujaratisuvichar.Activity.HomeSliderDetailActivity;
import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

public class ImageFavoriteAdapter extends RecyclerView.Adapter<ImageFavoriteAdapter.ImageFavoriteViewHolder> {
    public Context context;
    /**
     * Typed as the empty FavoriteHost interface but cast to FavoriteImagesFragment when the check
     * image is tapped, so any other implementation throws ClassCastException there.
     */
    public final FavoriteHost host;
    public List<ImageItem> images;

    /**
     * Declares no methods; it only marks the object passed as host.
     */
    public interface FavoriteHost {

    }

    public ImageFavoriteAdapter(Context context, List<ImageItem> images, FavoriteHost host) {
        this.context = context;
        this.images = images;
        this.host = host;
    }

    @NonNull
    @Override
    public ImageFavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_imagefavorite, parent, false);
        return new ImageFavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageFavoriteViewHolder holder, int position) {
        ImageItem item = images.get(position);
        // The portrait placeholder shows until Glide finishes loading the URL. No click handling
        // is set here because the holder's constructor wires it once per view.
        Glide.with(context)
                .load(item.getImgURL())
                .placeholder(R.drawable.portrate_img_placeholder)
                .into(holder.image);

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageFavoriteViewHolder extends RecyclerView.ViewHolder{
        public ImageView image, checkImage;

        public ImageFavoriteViewHolder(final View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.ivFavImage);
            checkImage = itemView.findViewById(R.id.ivFavCheckImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so the row opens whatever image currently
                    // sits at that index. Unlike the check image path, this one starts the
                    // activity without a network test.
                    final int pos = getAdapterPosition();
                    ImageItem item = images.get(pos);
                    Intent imgDetail = new Intent(context, HomeSliderDetailActivity.class);
                    imgDetail.putExtra("imgPosition", pos);
                    imgDetail.putExtra("imageId", item.getId());
                    imgDetail.putExtra("imgURL", item.getImgURL());
                    imgDetail.putExtra("DESC", item.getImagedesc());
                    context.startActivity(imgDetail);
                }
            });

            checkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int pos = getAdapterPosition();
                    ImageItem imageItem = images.get(pos);
                    FavoriteImagesFragment fragment = (FavoriteImagesFragment) host;
                    // The fragment's context and activity are used here instead of the adapter's
                    // context, so the fragment must still be attached when the tap arrives.
                    if (App.isNetworkConnected(fragment.getContext())) {
                        // The AdManager call comes before the sign-in test, so signed-out users
                        // reach it too.
                        AdManager.showInterstitialOnClickCount(fragment.getActivity());
                        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                            FirebaseDatabase database = FirebaseDatabase.getInstance();
                            // A one-off read of imgPostLike, so a later like of the same image
                            // stays. The fragment keeps the reference.
                            DatabaseReference likeReference = database.getReference("imgPostLike");
                            fragment.likedQuery = likeReference;
                            // The listener gets the fragment, the signed-in uid and the tapped
                            // item. The snapshot it receives covers the whole imgPostLike node,
                            // not only this image.
                            ImageLikeListener listener = new ImageLikeListener(fragment, uid, imageItem);
                            likeReference.addListenerForSingleValueEvent(listener);
                        } else {
                            AdManager.showLoginDialog(fragment.getContext());
                        }
                    } else {
                        Intent intent = new Intent(fragment.getContext(), NetworkErrorActivity.class);
                        fragment.getContext().startActivity(intent);
                    }
                }
            });

        }
    }
}
