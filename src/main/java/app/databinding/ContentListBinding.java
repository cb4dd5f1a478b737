/*
 * Groups the views of a list screen, namely a root RelativeLayout, a banner row, a progress bar, a
 * RecyclerView and a MaterialToolbar, into one object whose final public fields are filled once by
 * its constructor.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ContentListBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout bannerLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Each argument goes into the field of the same name, and all six parameter types differ, so a
     * misordered call fails to compile rather than crossing two views.
     */
    public ContentListBinding(RelativeLayout rootLayout, AppBarLayout appBarLayout, LinearLayout bannerLayout,
            ProgressBar progressBar, RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.bannerLayout = bannerLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
