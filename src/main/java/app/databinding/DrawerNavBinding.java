/*
 * Keeps a navigation drawer's DrawerLayout root and a nested ToolbarHeaderBinding, so callers open
 * or close the drawer through drawerLayout and reach the header's banner container through
 * header.bannerAdView.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerNavBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ToolbarHeaderBinding header;

  /**
   * drawerLayout and drawerNav share the DrawerLayout type, so only argument order decides which
   * one becomes the drawerLayout field.
   */
  public DrawerNavBinding(@NonNull final DrawerLayout drawerLayout,
      @NonNull final TextView about, @NonNull final ToolbarHeaderBinding header,
      @NonNull final DrawerLayout drawerNav, @NonNull final TextView feedback,
      @NonNull final LinearLayout footerContainer, @NonNull final AppCompatImageView imgFacebook,
      @NonNull final AppCompatImageView imgInstagram, @NonNull final AppCompatImageView imgTwitter,
      @NonNull final AppCompatImageView imgYoutube,
      @NonNull final NavigationView navigationView, @NonNull final TextView privacy) {
    this.drawerLayout = drawerLayout;
    this.header = header;
  }

}
