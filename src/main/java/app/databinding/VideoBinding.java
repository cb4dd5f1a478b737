/*
 * Holds a video screen's root ConstraintLayout, the VideoView that plays content and an ImageView
 * named backButton, each passed to the constructor and kept in a final public field of the same
 * name.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class VideoBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final ImageView backButton;

    public VideoBinding(@NonNull ConstraintLayout rootLayout, @NonNull VideoView videoView,
            @NonNull ImageView backButton) {
        this.rootLayout = rootLayout;
        this.videoView = videoView;
        this.backButton = backButton;
    }

}
