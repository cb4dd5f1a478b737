/*
 * Shows one image, passed by URL in the intent, at full size over a blurred copy of itself. The
 * description serves as the title, and a floating button opens ImageDetailFragment as a dialog.
 * onCreate builds a FabToolbarBinding from a hand-inflated layout and copies the intent extras
 * into the position and post fields. It then starts two Glide loads of the same URL and wires the
 * button to pass those fields to the dialog in a Bundle. Only the blurred load reports back: it
 * hides the progress bar on success or failure and shows a toast on failure. A remote adType value
 * picks the banner, and onDestroy removes that listener.
 */
package com.galdabex.gujaratisuvichar.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.FabToolbarBinding;
import app.fragment.ImageDetailFragment;
import app.promo.AdManager;

import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdSize;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class HomeSliderDetailActivity extends AppCompatActivity {
    /**
     * Filled from the intent in onCreate and read later by the button's click listener, which
     * copies whatever values they hold at tap time.
     */
    public int position;
    public String postId, postUrl, postDesc;
    public FabToolbarBinding binding;
    public Query appDetailsRef;
    public ValueEventListener adTypeListener;

    /**
     * A move to landscape requests portrait again and shows a long toast; portrait is only logged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                Log.d("tag", "Portrait");
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                Log.d("tag", "This App will only work in portrait");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Toast.makeText(this, "This App will only work in portrait", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before inflation from the App singleton's flag; it applies across the app.
        if (App.getInstance().nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // The root is later cast to ConstraintLayout, so the layout's root element must be one.
        View rootView = getLayoutInflater().inflate(R.layout.activity_home_slider_detail, null, false);
        LinearLayout adViewLayout = (LinearLayout) rootView.findViewById(R.id.adViewLayout);
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.constraintLayout);
        FloatingActionButton fabTool = (FloatingActionButton) rootView.findViewById(R.id.fabTool);
        Toolbar imgToolbar = (Toolbar) rootView.findViewById(R.id.imgToolbar);
        ImageView ivPost = (ImageView) rootView.findViewById(R.id.ivPost);
        ImageView ivRootBk = (ImageView) rootView.findViewById(R.id.ivRootBk);
        ProgressBar postProgress = (ProgressBar) rootView.findViewById(R.id.postProgress);

        // the first view that could not be found
        int missingId = 0;
        // Stops at the first null in this order. For example, if ivPost and postProgress are both
        // missing, the error names R.id.ivPost.
        if (adViewLayout == null) {
            missingId = R.id.adViewLayout;
        } else if (constraintLayout == null) {
            missingId = R.id.constraintLayout;
        } else if (fabTool == null) {
            missingId = R.id.fabTool;
        } else if (imgToolbar == null) {
            missingId = R.id.imgToolbar;
        } else if (ivPost == null) {
            missingId = R.id.ivPost;
        } else if (ivRootBk == null) {
            missingId = R.id.ivRootBk;
        } else if (postProgress == null) {
            missingId = R.id.postProgress;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }

        // The cast root and the inner constraintLayout are separate views, and both are handed to
        // the binding.
        binding = new FabToolbarBinding((ConstraintLayout) rootView, adViewLayout, constraintLayout, fabTool, imgToolbar, ivPost, ivRootBk, postProgress);
        setContentView(rootView);

        // The toolbar must be the action bar before getSupportActionBar is used for the up arrow
        // and the title below.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent i = getIntent();
        if (i != null) {
            // position falls back to 0 when the imgPosition extra is absent.
            position = i.getIntExtra("imgPosition", 0);
            postId = i.getStringExtra("imageId");
            postDesc = i.getStringExtra("DESC");
            postUrl = i.getStringExtra("imgURL");
        }

        // An empty description "" gives the images string as the title; any other text becomes the
        // title as it is.
        if (postDesc.isEmpty()) {
            getSupportActionBar().setTitle(getString(R.string.images));

        } else {
            getSupportActionBar().setTitle(postDesc);

        }

        // blurred copy of the image
        Glide.with(this)
                .load(postUrl)
                .placeholder(R.drawable.image_placeholder)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(30, 4)))
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return false, so Glide still places the result or failure
                    // drawable into ivRootBk itself; the listener only hides the progress bar. The
                    // blur uses a radius of 30 on a bitmap sampled down by 4.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        binding.progressBar.setVisibility(View.GONE);
                        Toast.makeText(HomeSliderDetailActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                })
                .into(binding.ivRootBk);

        // The sharp copy loads the same URL separately with no listener, so the progress bar
        // follows only the blurred load.
        Glide.with(this)
                .load(postUrl)
                .placeholder(R.drawable.image_placeholder)
                .into(binding.ivPost);

        // Each tap creates a new dialog fragment, so the dialog starts fresh every time.
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageDetailFragment imageDetailFragmentDialog = new ImageDetailFragment();
                // The fragment is shown with the activity's fragment manager and its own tag before
                // the arguments below are attached.
                imageDetailFragmentDialog.show((HomeSliderDetailActivity.this).getSupportFragmentManager(), imageDetailFragmentDialog.getTag());

                // Packs the four fields under the keys position, postId, postDesc and postUrl,
                // with their values at the moment of the tap.
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("postId", postId);
                bundle.putString("postDesc", postDesc);
                bundle.putString("postUrl", postUrl);

                imageDetailFragmentDialog.setArguments(bundle);

            }
        });

        // listen for the ad network configured in app_details
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Kept in a field so onDestroy removes the listener from the same reference.
        appDetailsRef = database.getReference("app_details").child("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6");
        adTypeListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // Compared exactly with "AdMob" and "Facebook"; any other text loads no banner.
                String adType = snapshot.child("adType").getValue().toString();

                if (adType.equals("AdMob")) {
                    AdManager.loadAdMobBanner(binding.adViewLayout, HomeSliderDetailActivity.this);
                } else if (adType.equals("Facebook")) {
                    // This screen uses the 50 dp Facebook banner height.
                    AdManager.loadFacebookBanner(HomeSliderDetailActivity.this, binding.adViewLayout, AdSize.BANNER_HEIGHT_50);
                }
            }

            @Override
            public void onCancelled(DatabaseError e) {
                // A cancelled read is only logged, and no banner appears.
                Log.d("Demo Studio", e.getMessage());
            }
        };
        // Registered last, once binding.adViewLayout is bound.
        appDetailsRef.addValueEventListener(adTypeListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad listener stops with the screen.
        appDetailsRef.removeEventListener(adTypeListener);
    }

    /**
     * The toolbar's up arrow runs back navigation, and true marks it as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
