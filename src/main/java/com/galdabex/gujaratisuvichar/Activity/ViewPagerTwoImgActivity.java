/*
 * Opens a full-screen pager over the image list. onCreate builds the binding, keeps the requested
 * start position, shows the progress bar and starts one read of the whole images node.
 * ImagesLoadListener is given this activity and the saved sort key, and the public images, adapter
 * and currentPosition fields let it reach the list, the pager and the start page.
 */
package com.galdabex.gujaratisuvichar.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.PagerSliderBinding;
import app.listeners.ImagesLoadListener;
import app.ui.adapter.SliderAdapter;

import com.galdabex.gujaratisuvichar.Model.ImageItem;
import com.galdabex.gujaratisuvichar.R;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

/**
 * Full-screen pages of all images, in the order the Images tab shows them, opened at extra
 * "position".
 */
public class ViewPagerTwoImgActivity extends AppCompatActivity {

    public PagerSliderBinding binding;
    /**
     * Starts empty and nothing in onCreate fills it or sets an adapter, so the pager has no pages
     * until a listener does.
     */
    public ArrayList<ImageItem> images = new ArrayList<>();
    public SharedPreferences preferences;
    public Handler handler = new Handler(Looper.getMainLooper());
    public SliderAdapter adapter;
    /**
     * Index from the intent; it only points at the right image when images ends up in the same
     * order as the list the index came from.
     */
    public int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_view_pager_two_img, null, false);
        binding = new PagerSliderBinding((ConstraintLayout) rootView, (LinearLayout) rootView.findViewById(R.id.bannerLayout),
                (ImageView) rootView.findViewById(R.id.prevButton), (ViewPager2) rootView.findViewById(R.id.viewPager),
                (ConstraintLayout) rootView.findViewById(R.id.contentView), (ProgressBar) rootView.findViewById(R.id.progressBar));
        setContentView(rootView);

        // Defaults to the first page when no position extra is given.
        currentPosition = getIntent().getIntExtra("position", 0);
        binding.prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The same sort order the Images tab saved, so positions match.
        preferences = getSharedPreferences("sortOptions", MODE_PRIVATE);
        binding.progressBar.setVisibility(View.VISIBLE);
        FirebaseDatabase.getInstance().getReference("images")
                .addListenerForSingleValueEvent(new ImagesLoadListener(this, preferences.getString("sort", "newest")));
    }
}
