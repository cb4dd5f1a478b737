package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Only the root and the two buttons are kept; the other four views passed in are not stored here.
 */
public final class ButtonPanelBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * firstButton and secondButton share a type, so swapping them still compiles.
   */
  public ButtonPanelBinding(@NonNull final RelativeLayout rootLayout,
      @NonNull final Button firstButton, @NonNull Button secondButton,
      @NonNull final RelativeLayout panelLayout, @NonNull final ImageView drawerToggle,
      @NonNull final TextView titleText, @NonNull final AppCompatButton subscriptionButton) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

}
