package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Only contentLayout is stored; rootLayout, appBarLayout and toolbar are accepted and then
 * dropped.
 */
public final class ToolbarHeaderBinding {
  @NonNull
  public final LinearLayout contentLayout;

  public ToolbarHeaderBinding(@NonNull final RelativeLayout rootLayout,
      final AppBarLayout appBarLayout, @NonNull final LinearLayout contentLayout,
      @NonNull final Toolbar toolbar) {
    this.contentLayout = contentLayout;
  }

}
