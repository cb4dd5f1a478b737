/*
 * Holds the views of a list that can be pulled to refresh: a root ConstraintLayout, the
 * SwipeRefreshLayout, a RecyclerView, a TextView and a ProgressBar, each kept in a final public
 * field of the same name.
 */
package app.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshRecyclerBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The five parameter types differ, so a reordered call fails to compile instead of mixing up
     * views.
     */
    public RefreshRecyclerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView emptyText,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
    }

}
