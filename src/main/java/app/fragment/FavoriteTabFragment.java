package app.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.TabPagerBinding;
import app.ui.adapter.HomeSliderPagerAdapter;

import com.galdabex.gujaratisuvichar.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class FavoriteTabFragment extends Fragment {

	public TabPagerBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = getLayoutInflater().inflate(R.layout.fragment_favorite_tab_layout, null, false);
		// missingId tracks the id being looked up, so the exception names the first missing view.
		int missingId = R.id.fabTabLayout;
		TabLayout tabLayout = rootView.findViewById(R.id.fabTabLayout);
		if (tabLayout != null) {
			missingId = R.id.fabViewPager2;
			ViewPager2 viewPager = rootView.findViewById(R.id.fabViewPager2);
			if (viewPager != null) {
				binding = new TabPagerBinding((RelativeLayout) rootView, tabLayout, viewPager);
				return binding.rootLayout;
			}
		}
		throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The adapter is set on the pager before the mediator is built around the tab layout and
		// the pager. Its pages belong to this fragment, so they end when it is replaced.
		HomeSliderPagerAdapter adapter = new HomeSliderPagerAdapter(this);
		binding.viewPager.setAdapter(adapter);
		TabLayoutMediator mediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {

			@Override
			public void onConfigureTab(TabLayout.Tab tab, int position) {
				// Position 0 is the quotes tab and 1 the images tab; any other position gets no
				// label or icon.
				switch (position) {
					case 0:
						tab.setText(getString(R.string.quotes));
						Drawable quotesIcon = getContext().getDrawable(R.drawable.fav_quotes_logo);
						tab.setIcon(quotesIcon);
						break;
					case 1:
						tab.setText(getString(R.string.images));
						Drawable imagesIcon = getContext().getDrawable(R.drawable.fav_img_logo);
						tab.setIcon(imagesIcon);
						break;
				}
			}
		});
		mediator.attach();
	}

}
