/*
 * Holds the five views of a layout that pairs a pull-to-refresh list with a progress bar and an
 * empty-state text, so a screen can reach them as typed final fields instead of looking each one
 * up again. The constructor only stores the references it is given and neither finds nor inflates
 * views, so the caller must pass views taken from the same inflated root.
 */
package app.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Same five view types as RefreshRecyclerBinding, but the constructor takes progressBar second and
 * refreshLayout third.
 */
public final class RefreshEmptyBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;

    /**
     * All five parameter types differ, so the compiler catches any misordered argument.
     */
    public RefreshEmptyBinding(@NonNull ConstraintLayout rootLayout, @NonNull ProgressBar progressBar,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView emptyText) {
        // Each argument is stored as given; nothing checks that the five views share a parent or
        // belong to one layout.
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

}
