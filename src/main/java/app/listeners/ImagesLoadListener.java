/*
 * Loads image entries from a database snapshot into the viewer activity's image list, ordered by
 * the sort order given at construction. It then installs a slider adapter on the view pager at the
 * activity's current position. Each child supplies id, imgURL and imagedesc values. The adapter
 * setup is posted to the activity's handler from a new thread, so it runs on that handler's
 * looper. An empty snapshot shows a no-data error dialog, a cancelled read shows a toast, and both
 * paths hide the progress bar.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galdabex.gujaratisuvichar.Activity.ViewPagerTwoImgActivity;
import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.promo.AdManager;
import app.ui.adapter.SliderAdapter;

public class ImagesLoadListener implements ValueEventListener {
    public final ViewPagerTwoImgActivity activity;
    public final String sortOrder;

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            for (DataSnapshot img : snapshot.getChildren()) {
                String id  = img.child("id").getValue(String.class);
                String imgUrl  = img.child("imgURL").getValue(String.class);
                String imageDesc  = img.child("imagedesc").getValue(String.class);
                ImageItem imageItem = new ImageItem(id, imgUrl, imageDesc);

                // With "newest" each item is inserted at index 0, which reverses snapshot order,
                // so children A, B, C give C, B, A. With "oldest" items are appended and keep the
                // order A, B, C. Any other value also appends but skips the preferences call
                // below.
                if (sortOrder.equals("newest"))
                    activity.images.add(0, imageItem);
                else if (sortOrder.equals("oldest"))
                    activity.images.add(imageItem);
                else {
                    activity.images.add(imageItem);
                    continue;
                }
                activity.preferences.edit().apply();
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.adapter = new SliderAdapter(activity, activity.images);
                            activity.binding.viewPager.setAdapter(activity.adapter);
                            // Keeps up to three pages on each side of the visible page attached.
                            activity.binding.viewPager.setOffscreenPageLimit(3);
                            // Passing false jumps to the saved position without a scroll
                            // animation.
                            activity.binding.viewPager.setCurrentItem(activity.currentPosition, false);
                        }
                    });
                }
            }).start();
        } else
            AdManager.showErrorDialog(activity, activity.getResources().getString(R.string.no_data_found_txt), activity.getResources().getString(R.string.err));
        // Runs on both branches, possibly before the posted adapter setup has run.
        activity.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.d("QuotesApp", error.getMessage());
        activity.binding.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, "Nothing Found!", Toast.LENGTH_SHORT).show();
    }

    public ImagesLoadListener(ViewPagerTwoImgActivity activity, String sortOrder) {
        this.activity = activity;
        this.sortOrder = sortOrder;
    }
}
