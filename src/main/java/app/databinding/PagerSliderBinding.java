/*
 * Holds a paging screen's root ConstraintLayout, banner row, prevButton image, ViewPager2 and
 * ProgressBar, each assigned once from the constructor to a final public field.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerSliderBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout bannerLayout;

    @NonNull
    public final ImageView prevButton;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * rootLayout and contentView are both ConstraintLayout, and only the first argument is
     * assigned to rootLayout, so passing contentView first would make it the root field without a
     * compile error.
     */
    public PagerSliderBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout bannerLayout,
            @NonNull ImageView prevButton,
            @NonNull ViewPager2 viewPager, @NonNull ConstraintLayout contentView,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.bannerLayout = bannerLayout;
        this.prevButton = prevButton;
        this.viewPager = viewPager;
        this.progressBar = progressBar;
    }

}
