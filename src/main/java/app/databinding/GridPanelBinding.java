package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The root and the five LinearLayout rows inside it are the only containers exposed.
 */
public final class GridPanelBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout bannerAdView;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView tvContentDesc;

  @NonNull
  public final LinearLayout whatsappLayout;

  /**
   * Six LinearLayout parameters are told apart only by position, with favoriteImage after
   * downloadLayout and tvContentDesc after shareLayout as the sole type breaks.
   */
  public GridPanelBinding(@NonNull final LinearLayout rootLayout,
      @NonNull final LinearLayout bannerAdView,
      @NonNull final LinearLayout downloadLayout, @NonNull final ImageView favoriteImage,
      @NonNull final LinearLayout favoriteLayout, @NonNull final LinearLayout shareLayout,
      @NonNull final TextView tvContentDesc,
      @NonNull final LinearLayout whatsappLayout) {
    this.rootLayout = rootLayout;
    this.bannerAdView = bannerAdView;
    this.downloadLayout = downloadLayout;
    this.favoriteImage = favoriteImage;
    this.favoriteLayout = favoriteLayout;
    this.shareLayout = shareLayout;
    this.tvContentDesc = tvContentDesc;
    this.whatsappLayout = whatsappLayout;
  }

}
