package app.databinding;

import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * All three views passed in are kept, in the same order as the constructor arguments.
 */
public final class VideoBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final ImageView imageView;

    public VideoBinding(@NonNull ConstraintLayout rootLayout, @NonNull VideoView videoView,
            @NonNull ImageView imageView) {
        this.rootLayout = rootLayout;
        this.videoView = videoView;
        this.imageView = imageView;
    }

}
