package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Only bannerAdView is stored; rootLayout, appBarLayout and toolbar are accepted and then
 * dropped.
 */
public final class ToolbarHeaderBinding {
  @NonNull
  public final LinearLayout bannerAdView;

  public ToolbarHeaderBinding(@NonNull final RelativeLayout rootLayout,
      final AppBarLayout appBarLayout, @NonNull final LinearLayout bannerAdView,
      @NonNull final Toolbar toolbar) {
    this.bannerAdView = bannerAdView;
  }

}
