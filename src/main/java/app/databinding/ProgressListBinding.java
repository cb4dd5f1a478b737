/*
 * Groups a list screen's root RelativeLayout, a TextView named emptyText, a ProgressBar and a
 * RecyclerView into final public fields set once in the constructor.
 */
package app.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameter types are all distinct and map one-to-one onto fields of the same name.
     */
    public ProgressListBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView emptyText,
        @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

}
