package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Keeps seven of the eight views passed in; bottomAppBar is not stored, so it cannot be reached
 * through this object.
 */
public final class FabToolbarBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * rootLayout and bottomAppBar are both ConstraintLayout, and leftImage and rightImage are both
     * ImageView; swapping either pair still compiles, so keep the order.
     */
    public FabToolbarBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull ConstraintLayout bottomAppBar,
            @NonNull FloatingActionButton fab,
            @NonNull Toolbar toolbar,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.fab = fab;
        this.toolbar = toolbar;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.progressBar = progressBar;
    }

}
