/*
 * Holds a swipe-to-refresh list screen, made up of a root RelativeLayout, ProgressBar,
 * RecyclerView, TextView and SwipeRefreshLayout, each stored once in a final public field.
 */
package app.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar imageProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView notData;

  @NonNull
  public final SwipeRefreshLayout swipRefresh;

  /**
   * Three parameters are stored under other names: progressBar becomes imageProgress, emptyText
   * becomes notData and refreshLayout becomes swipRefresh, so search for the field name, not the
   * parameter.
   */
  public RefreshListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.imageProgress = progressBar;
    this.recyclerView = recyclerView;
    this.notData = emptyText;
    this.swipRefresh = refreshLayout;
  }

}
