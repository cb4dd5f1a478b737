/*
 * Gathers a list screen's root, header and footer RelativeLayouts, title and footer TextViews, a
 * ProgressBar, a RecyclerView and an image SliderView from a slider library into final public
 * fields set once in the constructor.
 */
package app.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;

public final class SliderListBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * headerLayout is filled from the constructor parameter named header.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * titleText and footerText are both TextView and sit fourth and ninth in the constructor;
     * swapping them compiles and exchanges the two texts.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SliderView imageSlider;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final TextView footerText;

    /**
     * header, titleLayout and footerLayout are RelativeLayout like rootLayout, so only their
     * position tells them apart. titleLayout is not stored.
     */
    public SliderListBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout header,
            @NonNull RelativeLayout titleLayout,
            @NonNull TextView titleText, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull SliderView imageSlide,
            @NonNull RelativeLayout footerLayout, @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.headerLayout = header;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        // imageSlider takes the imageSlide argument.
        this.imageSlider = imageSlide;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

}
