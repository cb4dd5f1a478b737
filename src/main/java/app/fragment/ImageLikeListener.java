package app.fragment;

import android.util.Log;
import android.view.View;

import com.galdabex.gujaratisuvichar.Model.ImageItem;

public class ImageLikeListener implements c.e.d.s.o {
    public final FavoriteImagesFragment fragment;
    public final String key;
    public final ImageItem item;

    public ImageLikeListener(FavoriteImagesFragment fragment, String key, ImageItem item) {
        this.fragment = fragment;
        this.key = key;
        this.item = item;
    }

    @Override
    public void a(c.e.d.s.c_2 error) {
        Log.e("Acme Studio", error.d);
    }

    @Override
    public void b(c.e.d.s.b_2 value) {
        // Acts only when value.b() holds, value.d() is nonzero and the child at key reports the
        // item's id through g; it then calls f(null) under likedQuery at key/id.
        if (value.b() && value.d() != 0 && value.a(key).g(item.getId())) {
            fragment.likedQuery.d(key).d(item.getId()).f(null);
            fragment.binding.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
