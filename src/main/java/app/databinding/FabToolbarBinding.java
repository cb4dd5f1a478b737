package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Keeps seven of the eight views passed in; constraintLayout is not stored, so it cannot be reached
 * through this object.
 */
public final class FabToolbarBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout adViewLayout;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView ivPost;

    @NonNull
    public final ImageView ivRootBk;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * rootLayout and constraintLayout are both ConstraintLayout, and ivPost and ivRootBk are both
     * ImageView; swapping either pair still compiles, so keep the order.
     */
    public FabToolbarBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout adViewLayout,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull FloatingActionButton fab,
            @NonNull Toolbar toolbar,
            @NonNull ImageView ivPost,
            @NonNull ImageView ivRootBk,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.adViewLayout = adViewLayout;
        this.fab = fab;
        this.toolbar = toolbar;
        this.ivPost = ivPost;
        this.ivRootBk = ivRootBk;
        this.progressBar = progressBar;
    }

}
