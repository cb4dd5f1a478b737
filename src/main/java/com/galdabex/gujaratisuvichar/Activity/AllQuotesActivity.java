package com.galdabex.gujaratisuvichar.Activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.l;
import b.b.c.n;

import c.e.d.s.f_2;
import c.e.d.s.h_2;
import c.e.d.s.o;
import c.e.d.s.s.a1.j;
import c.e.d.s.s.k;
import c.e.d.s.s.m;
import c.e.d.s.s.s0;

import app.databinding.ContentListBinding;
import app.listeners.AllQuotesListener;
import app.promo.AdManager;
import app.ui.adapter.QuotesAdapter2;

import com.galdabex.gujaratisuvichar.Model.QuotesItem;
import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.facebook.ads.AdSize;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing all quotes. Required views are looked up by hand and checked before the binding
 * is built.
 */
public class AllQuotesActivity extends l {

    public ContentListBinding binding;

    public List<QuotesItem> quotes;
    public QuotesAdapter2 quotesAdapter;
    public LinearLayoutManager layoutManager;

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

        // The root is inflated without a parent and cast to RelativeLayout for the binding, so the
        // layout's root must be a RelativeLayout or the cast throws.
        View rootView = getLayoutInflater().inflate(R.layout.activity_all_quotes, null, false);
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.AppBarLayout);
        LinearLayout bannerLayout = (LinearLayout) rootView.findViewById(R.id.bannerLayout);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.pbForItemLoad);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rvAllQuotes);
        MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(R.id.toolbar);

        // the first view that could not be found
        int missingId = 0;
        // Only the first missing view in this order is reported, so a later missing view shows up
        // only once the earlier ones exist.
        if (appBarLayout == null) {
            missingId = R.id.AppBarLayout;
        } else if (bannerLayout == null) {
            missingId = R.id.bannerLayout;
        } else if (progressBar == null) {
            missingId = R.id.pbForItemLoad;
        } else if (recyclerView == null) {
            missingId = R.id.rvAllQuotes;
        } else if (toolbar == null) {
            missingId = R.id.toolbar;
        }
        if (missingId != 0) {
            // This throws before setContentView, so a partly bound layout is never shown.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }

        binding = new ContentListBinding((RelativeLayout) rootView, appBarLayout, bannerLayout, progressBar, recyclerView, toolbar);
        setContentView(rootView);

        D(binding.toolbar);
        z().m(true);
        binding.toolbar.setTitle(getResources().getString(R.string.all_quote));

        // The spinner is shown and the list starts empty until quotes are delivered.
        binding.progressBar.setVisibility(View.VISIBLE);
        quotes = new ArrayList<>();

        // reference to the "quotes" node of the database
        h_2 database = h_2.b();
        database.a();
        m configNode = database.c_4;
        k configPath = k.n;
        j queryParams = j.a;
        if (configPath.isEmpty())
            c.e.d.s.s.z0.n.b("quotes");
        else
            c.e.d.s.s.z0.n.a("quotes");
        configPath = configPath.g(new k("quotes"));


        // Built from the node at the path ending in "quotes", which was joined on the line above.
        f_2 firebaseRemoteConfig = new f_2(configNode, configPath);
        firebaseRemoteConfig.b(new AllQuotesListener(AllQuotesActivity.this));

        // This tells RecyclerView that adapter changes never resize the view itself, so it can
        // skip re-measuring.
        binding.recyclerView.setHasFixedSize(true);
        // Vertical and not reversed, so the first item is at the top.
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.m0(0);
        binding.recyclerView.setLayoutManager(layoutManager);

        // listen for the ad network configured in app_details
        c.e.d.s.l appDetailsRef = h_2.b().c("app_details").d("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6");
        o adTypeListener = new o() {
            @Override
            public void b(c.e.d.s.b_2 documentSnapshot) {

                // The match is exact and case-sensitive. Any adType other than "AdMob" or
                // "Facebook" loads no banner.
                String ad_type = documentSnapshot.a("adType").f().toString();

                if (ad_type.equals("AdMob")) {
                    AdManager.loadAdMobBanner(binding.contentLayout, AllQuotesActivity.this);
                } else if (ad_type.equals("Facebook")) {
                    // Uses the 50-high banner size here; the web screen uses 90.
                    AdManager.loadFacebookBanner(AllQuotesActivity.this, binding.contentLayout, AdSize.BANNER_HEIGHT_50);
                }
            }

            @Override
            public void a(c.e.d.s.c_2 e) {
                // Errors are only logged, and no banner is loaded.
                Log.d("Demo Studio", e.d);
            }
        };
        m appDetailsRepo = appDetailsRef.a;
        c.e.d.s.s.a1.k appDetailsQuery = appDetailsRef.c();
        // The listener is registered after the binding is set, so binding.contentLayout exists
        // whenever a callback runs.
        appDetailsRef.a(new s0(appDetailsRepo, adTypeListener, appDetailsQuery));

    }

    @Override
    public boolean C() {
        onBackPressed();
        return true;
    }
}
