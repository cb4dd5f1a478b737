/*
 * Holds a list screen's root RelativeLayout, banner row, progress bar and MaterialToolbar in final
 * public fields filled by the constructor; unlike ContentListBinding it exposes no RecyclerView
 * field.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ListToolbarBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  public ListToolbarBinding(@NonNull RelativeLayout rootLayout, AppBarLayout appBarLayout,
      @NonNull LinearLayout bannerLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.bannerLayout = bannerLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

}
