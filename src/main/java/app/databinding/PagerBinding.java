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
    public final LinearLayout contentLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ImageView imageView;

    /**
     * Argument order differs from PagerSliderBinding: viewPager comes before prevButton here.
     */
    public PagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout contentLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull ImageView prevButton) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.viewPager = viewPager;
        // imageView holds the view passed in as prevButton.
        this.imageView = prevButton;
    }

}
