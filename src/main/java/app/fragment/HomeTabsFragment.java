/*
 * Builds the home screen as a tab bar over a pager with three child pages in this order:
 * Dashboard, Category and Images. onCreateView inflates the layout and binds its three required
 * views by hand, failing fast if one is absent. onViewCreated posts the pager setup to the main
 * loop. That setup then posts a second task that refreshes the adapter before the tabs are linked
 * to the pager.
 */
package app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.databinding.TabbedAppBarBinding;
import app.ui.adapter.TabPagerAdapter;

import com.galdabex.gujaratisuvichar.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class HomeTabsFragment extends Fragment {
    public TabbedAppBarBinding binding;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated without a parent, and each required ID is looked up in turn.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_home_tab, null, false);
        // missingId tracks the ID being checked, so the exception names the first missing view.
        int missingId = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appBarLayout);
        if (appBarLayout != null) {
            missingId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
            if (tabLayout != null) {
                missingId = R.id.viewPager;
                ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
                if (viewPager != null) {
                    this.binding = new TabbedAppBarBinding((RelativeLayout) rootView, appBarLayout, tabLayout, viewPager);
                    return rootView;
                }
            }
        }
        // Reached only when one of the three views is missing. The message names that view's
        // resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        this.viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Posted, so pager setup runs after onViewCreated has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // With three pages, a limit of 3 keeps every page alive, so switching tabs never
                // rebuilds one.
                viewPager.setOffscreenPageLimit(3);
                ViewPager pager = HomeTabsFragment.this.viewPager;
                TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 0);
                HomeFragment homeFragment = new HomeFragment();
                // Fragments and titles are added in pairs, so each index in titles labels the
                // fragment at the same index.
                tabPagerAdapter.fragments.add(homeFragment);
                tabPagerAdapter.titles.add("Dashboard");
                CategoryFragment categoryFragment = new CategoryFragment();
                tabPagerAdapter.fragments.add(categoryFragment);
                tabPagerAdapter.titles.add("Category");
                ImageShayariFragment imageShayariFragment = new ImageShayariFragment();
                tabPagerAdapter.fragments.add(imageShayariFragment);
                tabPagerAdapter.titles.add("Images");
                pager.setAdapter(tabPagerAdapter);
                // Posted, so the refresh runs after this setup has returned and the adapter is
                // attached.
                new Handler().post(new PagerRefreshTask(HomeTabsFragment.this, pager));
                // TabLayout builds one tab per adapter page, labelled with the adapter's page
                // titles.
                tabLayout.setupWithViewPager(viewPager);
            }
        });
    }
}
