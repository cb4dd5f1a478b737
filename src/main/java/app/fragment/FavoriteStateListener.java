/*
 * Keeps the sheet's heart icon in step with the database. Given a snapshot of the whole likes
 * node, it shows the filled heart when this user's child holds this post and the plain heart
 * otherwise. It runs on every change, so toggles made by the favorite button show up here.
 */
package app.fragment;

import android.util.Log;

import com.galdabex.gujaratisuvichar.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class FavoriteStateListener implements ValueEventListener {
    public final ImageDetailFragment fragment;
    public final String userId;
    public final String postId;

    public FavoriteStateListener(ImageDetailFragment fragment, String userId, String postId) {
        this.fragment = fragment;
        this.userId = userId;
        this.postId = postId;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.e("Die Tech", error.getMessage());
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A missing user child gives an empty snapshot, so hasChild is false and the plain heart
        // shows.
        DataSnapshot userSnapshot = snapshot.child(this.userId);
        if (userSnapshot.hasChild(this.postId)) {
            this.fragment.binding.favoriteImage.setImageResource(R.drawable.ic_hart_active);
        } else {
            this.fragment.binding.favoriteImage.setImageResource(R.drawable.ic_hart);
        }
    }
}
