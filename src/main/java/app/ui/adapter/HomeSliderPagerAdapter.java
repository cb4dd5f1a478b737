/*
 * Supplies the two pages of a ViewPager2 inside a host fragment: position 0 is FavoriteFragment,
 * and every other position, which with a count of 2 means 1, is FavoriteImagesFragment.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragment.FavoriteFragment;
import app.fragment.FavoriteImagesFragment;

public class HomeSliderPagerAdapter extends FragmentStateAdapter {


    public HomeSliderPagerAdapter(Fragment fragment) {
        super(fragment);
    }


    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0){
            return new FavoriteFragment();
        }
        return new FavoriteImagesFragment();
    }
}
