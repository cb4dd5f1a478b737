/*
 * Builds its binding from the inflated layout, wires the back arrow to the normal back action,
 * attaches a MediaController anchored to the video view and starts playback at once from the path
 * passed in the intent.
 */
package com.galdabex.gujaratisuvichar.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.VideoBinding;

import com.galdabex.gujaratisuvichar.R;

/**
 * Plays the video file at extra "videoData" with playback controls.
 */
public class VideoViewActivity extends AppCompatActivity {

    public VideoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_video_view, null, false);
        binding = new VideoBinding((ConstraintLayout) rootView, (VideoView) rootView.findViewById(R.id.videoView),
                (ImageView) rootView.findViewById(R.id.backButton));
        setContentView(rootView);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The controller shows its play, pause and seek bar over the anchor view when the video is
        // touched.
        MediaController controller = new MediaController(this);
        controller.setAnchorView(binding.videoView);
        binding.videoView.setMediaController(controller);
        binding.videoView.setVideoPath(getIntent().getStringExtra("videoData"));
        // start may be called before the video is prepared; VideoView begins playback once
        // preparation finishes.
        binding.videoView.start();
    }
}
