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

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import b.b.c.l;
import b.b.c.n;

import c.b.a.m.v.r;
import c.b.a.q.f_2;
import c.b.a.q.j.h_2;

import c.e.d.s.o;
import c.e.d.s.s.a1.k;
import c.e.d.s.s.m;
import c.e.d.s.s.s0;

import app.databinding.FabToolbarBinding;
import app.fragment.ImageDetailFragment;
import app.promo.AdManager;

import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.facebook.ads.AdSize;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Shows one image from the intent extras. The fab opens ImageDetailFragment with the same values.
 */
public class HomeSliderDetailActivity extends l {
    public int position;
    public String postId, postUrl, postDesc;
    public FabToolbarBinding binding;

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

        if (App.getInstance().isNightMode) {
            n.z(2);
        } else {
            n.z(1);
        }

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

        // The root must be a ConstraintLayout. constraintLayout is a separate child found by ID.
        binding = new FabToolbarBinding((ConstraintLayout) rootView, adViewLayout, constraintLayout, fabTool, imgToolbar, ivPost, ivRootBk, postProgress);
        setContentView(rootView);

        D(binding.toolbar);
        z().m(true);

        // Extras read: "imgPosition" (default 0), "imageId", "DESC" and "imgURL". Missing string
        // extras stay null.
        Intent i = getIntent();
        if (i != null) {
            position = i.getIntExtra("imgPosition", 0);
            postId = i.getStringExtra("imageId");
            postDesc = i.getStringExtra("DESC");
            postUrl = i.getStringExtra("imgURL");
        }

        // An empty description falls back to the "images" string as the title.
        if (postDesc.isEmpty()) {
            z().q(getString(R.string.images));

        } else {
            z().q(postDesc);

        }

        // blurred copy of the image
        ((c.b.a.h_2) c.b.a.b_2.e(this)
                .m(postUrl)
                .i(R.drawable.image_placeholder))
                .a(f_2.s(new e.a.a.a.b_2(30, 4)))
                .z(new c.b.a.q.e_2() {
                    // Only the blurred request carries this listener, so the spinner follows the
                    // blurred image and not the plain copy.
                    @Override
                    public boolean a(Object resource, Object model, h_2 target, c.b.a.m.a_2 dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        // The spinner is hidden on success and failure alike. Failure also shows a
                        // toast.
                        binding.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean b(r e, Object model, h_2 target, boolean isFirstResource) {
                        binding.progressBar.setVisibility(View.GONE);
                        Toast.makeText(HomeSliderDetailActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                })
                .y(binding.rightImage);

        ((c.b.a.h_2) c.b.a.b_2.e(this)
                .m(postUrl)
                .i(R.drawable.image_placeholder))
                .y(binding.leftImage);

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageDetailFragment imageDetailFragmentDialog = new ImageDetailFragment();
                // The fragment is given the activity and the fragment's M before the arguments
                // below are attached.
                imageDetailFragmentDialog.T0((HomeSliderDetailActivity.this).t(), imageDetailFragmentDialog.M);

                Bundle bundle = new Bundle();
                // These keys ("position", "postId", "postDesc", "postUrl") differ from the intent
                // extra names read above.
                bundle.putInt("position", position);
                bundle.putString("postId", postId);
                bundle.putString("postDesc", postDesc);
                bundle.putString("postUrl", postUrl);

                imageDetailFragmentDialog.C0(bundle);

            }
        });

        // listen for the ad network configured in app_details
        c.e.d.s.h_2 database = c.e.d.s.h_2.b();
        c.e.d.s.l appDetailsRef = database.c("app_details").d("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6");
        // Same adType rule as the other screens, with the 50-high Facebook banner.
        o adTypeListener = new o() {
            @Override
            public void b(c.e.d.s.b_2 documentSnapshot) {

                String ad_type = documentSnapshot.a("adType").f().toString();

                if (ad_type.equals("AdMob")) {
                    AdManager.loadAdMobBanner(binding.contentLayout, HomeSliderDetailActivity.this);
                } else if (ad_type.equals("Facebook")) {
                    AdManager.loadFacebookBanner(HomeSliderDetailActivity.this, binding.contentLayout, AdSize.BANNER_HEIGHT_50);
                }
            }

            @Override
            public void a(c.e.d.s.c_2 e) {
                Log.d("Demo Studio", e.d);
            }
        };
        m appDetailsRepo = appDetailsRef.a;
        k appDetailsQuery = appDetailsRef.c();
        // Registered last, once binding.contentLayout is bound.
        appDetailsRef.a(new s0(appDetailsRepo, adTypeListener, appDetailsQuery));

    }

    @Override
    public boolean C() {
        onBackPressed();
        return true;
    }
}
