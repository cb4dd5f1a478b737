/*
 * Runnable that tells a pager's adapter its data changed. HomeTabsFragment posts it after
 * attaching the adapter, and it keeps only the pager.
 */
package app.fragment;

import androidx.viewpager.widget.ViewPager;

public class PagerRefreshTask implements Runnable {
    public final ViewPager pager;

    public PagerRefreshTask(HomeTabsFragment homeTabsFragment, ViewPager viewPager) {
        this.pager = viewPager;
    }

    @Override
    public void run() {
        pager.getAdapter().notifyDataSetChanged();
    }
}
