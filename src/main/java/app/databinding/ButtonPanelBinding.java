/*
 * Holds the root RelativeLayout of a sign-in panel and its two login buttons, set once by the
 * constructor and exposed as final public fields so callers reach each view without a lookup.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public final class ButtonPanelBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button facebookLogin;

  @NonNull
  public final Button googleLoginId;

  /**
   * facebookLogin and googleLoginId share a type, so swapping them still compiles.
   */
  public ButtonPanelBinding(@NonNull final RelativeLayout rootLayout,
      @NonNull final Button facebookLogin, @NonNull Button googleLoginId,
      @NonNull final RelativeLayout loginProgress, @NonNull final ImageView loginScreenImage,
      @NonNull final TextView loginScreenText, @NonNull final AppCompatButton loginSkip) {
    this.rootLayout = rootLayout;
    // facebookLogin takes the second argument and googleLoginId the third; googleLoginId is the
    // one parameter not declared final, which does not change what gets stored.
    this.facebookLogin = facebookLogin;
    this.googleLoginId = googleLoginId;
  }

}
