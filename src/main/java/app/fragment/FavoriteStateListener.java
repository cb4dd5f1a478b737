package app.fragment;

import android.util.Log;

import com.galdabex.gujaratisuvichar.R;

/**
 * Sets the heart icon from whether imgPostLike holds a child for this post under this user's ID.
 */
public class FavoriteStateListener implements c.e.d.s.o {
    public final ImageDetailFragment fragment;
    public final String userId;
    public final String postId;

    public FavoriteStateListener(ImageDetailFragment fragmentVar, String str, String str2) {
        this.fragment = fragmentVar;
        this.userId = str;
        this.postId = str2;
    }

    @Override
    public void a(c.e.d.s.c_2 error) {
        Log.e("Die Tech", error.d);
    }

    @Override
    public void b(c.e.d.s.b_2 snapshot) {
        c.e.d.s.b_2 userSnapshot = snapshot.a(this.userId);
        // Only the presence of the child decides the icon. Its stored value is never read.
        if (userSnapshot.g(this.postId)) {
            this.fragment.binding.favoriteImage.setImageResource(R.drawable.ic_hart_active);
        } else {
            this.fragment.binding.favoriteImage.setImageResource(R.drawable.ic_hart);
        }
    }
}
