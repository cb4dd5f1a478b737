/*
 * Gives each RecyclerView item an equal margin on every side, so neighbours sit two spacings apart
 * while the list edges get one: with spacing 8, items are 16 apart and 8 from the edge.
 */
package app.promo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same spacing on all four sides of every item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Values are read as pixels, so callers convert from dp before passing spacing.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
