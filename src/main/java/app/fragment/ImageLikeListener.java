package app.fragment;

import android.util.Log;
import android.view.View;

import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ImageLikeListener implements ValueEventListener {
    public final FavoriteImagesFragment fragment;
    public final String key;
    public final ImageItem item;

    public ImageLikeListener(FavoriteImagesFragment fragment, String key, ImageItem item) {
        this.fragment = fragment;
        this.key = key;
        this.item = item;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.e("Acme Studio", error.getMessage());
    }

    @Override
    public void onDataChange(DataSnapshot value) {
        // Acts only when value exists, has children and the child at key has the item's id; it
        // then removes likedQuery at key/id by writing null.
        if (value.exists() && value.getChildrenCount() != 0 && value.child(key).hasChild(item.getId())) {
            fragment.likedQuery.child(key).child(item.getId()).setValue(null);
            fragment.binding.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
