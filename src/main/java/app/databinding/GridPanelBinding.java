package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * No root view field; the six LinearLayout rows are the only containers exposed.
 */
public final class GridPanelBinding {
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout sixthRow;

  /**
   * Six LinearLayout parameters are told apart only by position, with iconImage after thirdRow and
   * labelText after fifthRow as the sole type breaks.
   */
  public GridPanelBinding(@NonNull final LinearLayout firstRow,
      @NonNull final LinearLayout secondRow,
      @NonNull final LinearLayout thirdRow, @NonNull final ImageView iconImage,
      @NonNull final LinearLayout fourthRow, @NonNull final LinearLayout fifthRow,
      @NonNull final TextView labelText,
      @NonNull final LinearLayout sixthRow) {
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.iconImage = iconImage;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.labelText = labelText;
    this.sixthRow = sixthRow;
  }

}
