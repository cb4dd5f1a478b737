/*
 * Fills HomeFragment's image slider from a database snapshot. Each child's id, imgURL and
 * imagedesc fields become an ImageItem, and the list is shuffled once. A new HomeSliderAdapter is
 * then attached with worm indicators and a four-second scroll time before the slider is made
 * visible. A missing node shows an error dialog, while a cancelled read is only logged.
 */
package app.fragment;

import android.util.Log;
import android.view.View;

import app.promo.AdManager;
import app.ui.adapter.HomeSliderAdapter;

import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

import java.util.Collections;
import java.util.Iterator;

public class SliderImageListener implements ValueEventListener {
    public final HomeFragment fragment;

    public SliderImageListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.d("Die Tech", error.getMessage());
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            // Emptied first, so a later change replaces the slides instead of adding to them.
            this.fragment.imageList.clear();
            Iterator<DataSnapshot> it = snapshot.getChildren().iterator();
            while (it.hasNext()) {
                DataSnapshot child = it.next();
                String id = child.child("id").getValue(String.class);
                // A missing field gives a null value in the item.
                this.fragment.imageList.add(new ImageItem(id, child.child("imgURL").getValue(String.class), child.child("imagedesc").getValue(String.class)));
            }
            Collections.shuffle(this.fragment.imageList);
            // A fresh adapter is built on each delivery, over the whole shuffled list.
            this.fragment.sliderAdapter = new HomeSliderAdapter(this.fragment.getContext(), this.fragment.imageList);
            this.fragment.binding.imageSlider.setSliderAdapter(this.fragment.sliderAdapter);
            this.fragment.binding.imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
            // Four seconds between automatic slides.
            this.fragment.binding.imageSlider.setScrollTimeInSec(4);
            // restart the slider's auto-scroll cycle
            this.fragment.binding.imageSlider.startAutoCycle();
            this.fragment.binding.imageSlider.setVisibility(View.VISIBLE);
            return;
        }
        // The slider's visibility is not changed on this path.
        AdManager.showErrorDialog(this.fragment.getContext(), this.fragment.getResources().getString(R.string.no_data_found_txt), this.fragment.getResources().getString(R.string.err));
    }
}
