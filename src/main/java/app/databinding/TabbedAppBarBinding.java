/*
 * Exposes one final public field, rootLayout, filled from the constructor parameter named root;
 * tabLayout and viewPager carry no @NonNull, unlike root and header.
 */
package app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TabbedAppBarBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public TabbedAppBarBinding(@NonNull final RelativeLayout root, @NonNull final AppBarLayout header,
      final TabLayout tabLayout, final ViewPager viewPager) {
    this.rootLayout = root;
  }

}
