package app.fragment;

import android.util.Log;
import android.view.View;

import app.promo.AdManager;
import app.promo.StatusFolderInit;
import app.ui.adapter.HomeSliderAdapter;

import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.R;
import com.smarteist.autoimageslider.SliderView;

import java.util.Collections;
import java.util.Iterator;

/**
 * Fills the home image slider from a snapshot of entries, reading the "id", "imgURL" and
 * "imagedesc" children of each one.
 */
public class SliderImageListener implements c.e.d.s.o {
    public final HomeFragment fragment;

    public SliderImageListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void a(c.e.d.s.c_2 error) {
        Log.d("Die Tech", error.d);
    }

    @Override
    public void b(c.e.d.s.b_2 snapshot) {
        // When the snapshot is empty, an error dialog is shown and the slider's visibility is left
        // unchanged.
        if (snapshot.b()) {
            Iterator<c.e.d.s.b_2> it = snapshot.c().iterator();
            while (it.hasNext()) {
                c.e.d.s.b_2 child = it.next();
                int state = StatusFolderInit.state;
                String convert = c.e.d.s.s.z0.o.a_2.b(child.a("id").a.o_2.getValue(), String.class);
                this.fragment.imageList.add(new ImageItem(convert, c.e.d.s.s.z0.o.a_2.b(child.a("imgURL").a.o_2.getValue(), String.class), c.e.d.s.s.z0.o.a_2.b(child.a("imagedesc").a.o_2.getValue(), String.class)));
            }
            // The list is shuffled before the adapter is built, so each load shows the slides in a
            // different order.
            Collections.shuffle(this.fragment.imageList);
            HomeFragment homeFragment = this.fragment;
            homeFragment.quotesAdapter = new HomeSliderAdapter(homeFragment.l(), this.fragment.imageList);
            HomeFragment homeFragment2 = this.fragment;
            homeFragment2.binding.imageSlider.setSliderAdapter(homeFragment2.quotesAdapter);
            this.fragment.binding.imageSlider.setIndicatorAnimation(c.h.a.a.d.d.f_2.WORM);
            this.fragment.binding.imageSlider.setScrollTimeInSec(4);
            // restart the slider's auto-scroll cycle
            SliderView slider = this.fragment.binding.imageSlider;
            // The pending post is removed before re-posting, so only one auto-scroll callback is
            // ever queued.
            slider.n.removeCallbacks(slider);
            slider.n.postDelayed(slider, slider.r);
            // The slider is made visible only once its adapter and timing are set.
            this.fragment.binding.imageSlider.setVisibility(View.VISIBLE);
            return;
        }
        AdManager.showErrorDialog(this.fragment.l(), this.fragment.B().getString(R.string.no_data_found_txt), this.fragment.B().getString(R.string.err));
    }
}
