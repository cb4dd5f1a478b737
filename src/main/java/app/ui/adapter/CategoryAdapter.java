/*
 * Binds a list of CategoryItem entries to rows that show a name and a thumbnail, and turns a row
 * tap into navigation. onBindViewHolder fills each recycled holder from categories by position,
 * and the holder's click handler looks up the same list again by adapter position when tapped.
 * When App.isNetworkConnected reports a connection, a tap opens QuotesViewActivity with the
 * category name and then calls AdManager.showInterstitialOnClickCount with the stored activity.
 * Otherwise NetworkErrorActivity opens instead.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.AdManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.Target;
import com.galdabex.gujaratisuvichar.Activity.NetworkErrorActivity;
import com.galdabex.gujaratisuvichar.Activity.QuotesViewActivity;
import com.galdabex.gujaratisuvichar.Model.CategoryItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>{
    /**
     * context serves inflation, image loading and starting activities; activity is passed only to
     * AdManager.
     */
    public Context context;
    public Activity activity;
    /**
     * Stored as the caller's own list, not a copy, so getItemCount and later binds read whatever
     * the caller has put in it.
     */
    public List<CategoryItem> categories;

    public CategoryAdapter(Context context, Activity activity, List<CategoryItem> categories) {
        this.context = context;
        this.activity = activity;
        this.categories = categories;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so RecyclerView adds the row to parent itself, while parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.layout_category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        CategoryItem category = categories.get(position);
        holder.title.setText(category.name);

        // Glide decodes at full source size in 32-bit colour and first shows a load at one percent
        // of that size. It skips the memory cache, so each bind loads again from disk cache or
        // network.
        Glide.with(context)
                .load(category.thumb)
                .placeholder(R.drawable.image_placeholder)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .thumbnail(0.01F)
                .skipMemoryCache(true)
                .into(holder.image);
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView title;
        public ImageView image;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.CategoryText);
            image = itemView.findViewById(R.id.CategoryImage);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (App.isNetworkConnected(context)){
                int pos = getAdapterPosition();
                CategoryItem clickedItem = categories.get(pos);
                Intent gujQuotes = new Intent(context, QuotesViewActivity.class);
                // The extra "category" carries only the name, not the whole item.
                gujQuotes.putExtra("category", clickedItem.name);
                context.startActivity(gujQuotes);
                AdManager.showInterstitialOnClickCount(activity);

            }
            else {
                Intent intent = new Intent(context, NetworkErrorActivity.class);
                context.startActivity(intent);
            }

        }
    }

}
