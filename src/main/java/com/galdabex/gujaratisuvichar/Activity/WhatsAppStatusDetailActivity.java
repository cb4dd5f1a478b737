/*
 * Lists files from the device's shared .Statuses media folder, keeps either videos or images
 * depending on the type extra, and shows them in a ViewPager2 through an inline adapter, opening
 * on the requested page. The list is built completely before the adapter is set, so the adapter's
 * count is final from the start.
 */
package com.galdabex.gujaratisuvichar.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.PagerBinding;

import com.bumptech.glide.Glide;
import com.galdabex.gujaratisuvichar.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through the saved statuses of extra "type" (Image or Video), in the order the status tabs
 * list them, opened at extra "position".
 */
public class WhatsAppStatusDetailActivity extends AppCompatActivity {

    public PagerBinding binding;
    public ArrayList<File> statuses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_whatsapp_status_detail, null, false);
        binding = new PagerBinding((ConstraintLayout) rootView, (LinearLayout) rootView.findViewById(R.id.bannerLayout),
                (ViewPager2) rootView.findViewById(R.id.viewPager), (ImageView) rootView.findViewById(R.id.prevButton));
        setContentView(rootView);

        binding.prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The same folder and filters as StatusLoader (images) and StatusLoader2 (videos).
        boolean video = "Video".equals(getIntent().getStringExtra("type"));
        File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/WhatsApp/Media/.Statuses/").listFiles();
        // listFiles returns null when the folder is missing or unreadable, which leaves the pager
        // empty.
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                // Keeps non-empty files other than the .nomedia marker, and the .mp4 test is
                // compared with the type: for videos only a.mp4 passes, while for images a.jpg
                // passes and a.mp4 does not.
                if (file.length() != 0 && !name.endsWith(".nomedia") && name.endsWith(".mp4") == video)
                    statuses.add(file);
            }
        }
        binding.viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each page is a plain full-size ImageView, since ViewPager2 requires pages that
                // fill their parent in both directions.
                ImageView page = new ImageView(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(page) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Glide loads the File directly; for a video file it draws a still frame rather
                // than playing it.
                Glide.with(WhatsAppStatusDetailActivity.this).load(statuses.get(position))
                        .placeholder(R.drawable.image_placeholder).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return statuses.size();
            }
        });
        // false jumps straight to the page without animating; ViewPager2 clamps a position past
        // the end to the last page.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }
}
