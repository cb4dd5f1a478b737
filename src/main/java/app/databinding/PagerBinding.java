/*
 * Bundles a paging screen's root ConstraintLayout, banner row, ViewPager2 and an ImageView named
 * prevButton, storing each constructor argument in the final public field of the same name.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ImageView prevButton;

    /**
     * All four parameter types differ, so arguments cannot be swapped without a compile error.
     */
    public PagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout bannerLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull ImageView prevButton) {
        this.rootLayout = rootLayout;
        this.bannerLayout = bannerLayout;
        this.viewPager = viewPager;
        this.prevButton = prevButton;
    }

}
