/*
 * Holds a root RelativeLayout, a TabLayout and a ViewPager2 in final public fields assigned once
 * by the constructor; its fields match TabPagerBinding's in name and type.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsViewPagerBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public TabsViewPagerBinding(@NonNull RelativeLayout rootLayout, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;

    }

}
