/*
 * Shows a screen that lists quotes from the Firebase Realtime Database "quotes" node in a vertical
 * RecyclerView, with a banner ad whose type comes from a remote setting. onCreate inflates the
 * layout by hand, checks that each required view exists, and wraps the views in a
 * ContentListBinding. It then shows the progress bar and starts a one-time read of "quotes",
 * handled by an AllQuotesListener that is given this activity. A persistent listener on an
 * app_details child picks the banner each time that value changes, and onDestroy detaches it from
 * the same reference.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class AllQuotesActivity extends AppCompatActivity {

    public ContentListBinding binding;
    /**
     * Kept as a field so onDestroy can remove adTypeListener from the same reference it was added
     * to.
     */
    public Query appDetailsRef;
    public ValueEventListener adTypeListener;

    /**
     * Created empty in onCreate before the quotes read starts; like quotesAdapter and
     * layoutManager it is public, and nothing in this class adds items to it.
     */
    public List<QuotesItem> quotes;
    public QuotesAdapter2 quotesAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * Runs only for configuration changes the activity handles itself. Landscape requests portrait
     * again and tells the user with a long toast, while portrait is only logged.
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


        // Night mode is applied before any view is inflated, taken from the flag on the App
        // singleton; setDefaultNightMode sets the mode for the whole app, not only this screen.
        if (App.getInstance().nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Inflated with a null parent and attachToRoot false, so the root is attached only when
        // setContentView adds it.
        View rootView = getLayoutInflater().inflate(R.layout.activity_all_quotes, null, false);
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.AppBarLayout);
        LinearLayout bannerLayout = (LinearLayout) rootView.findViewById(R.id.bannerLayout);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.pbForItemLoad);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rvAllQuotes);
        MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(R.id.toolbar);

        // the first view that could not be found
        int missingId = 0;
        // Only the first null view is recorded, checked in this order. For example, if both
        // bannerLayout and toolbar are missing, missingId ends as R.id.bannerLayout.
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
        // A value of zero means every lookup succeeded, because valid resource IDs are non-zero.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }

        // The root is cast to RelativeLayout, so the layout's root element must be one, or this
        // line throws a ClassCastException.
        binding = new ContentListBinding((RelativeLayout) rootView, appBarLayout, bannerLayout, progressBar, recyclerView, toolbar);
        setContentView(rootView);

        // The toolbar becomes the action bar first; the up arrow enabled next is what
        // onSupportNavigateUp answers.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setTitle(getResources().getString(R.string.all_quote));

        binding.progressBar.setVisibility(View.VISIBLE);
        quotes = new ArrayList<>();

        // reference to the "quotes" node of the database
        DatabaseReference quotesRef = FirebaseDatabase.getInstance().getReference().child("quotes");
        // A single-value read delivers the whole quotes node once and then stops, so later edits
        // to the node do not reach this screen.
        quotesRef.addListenerForSingleValueEvent(new AllQuotesListener(AllQuotesActivity.this));

        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // relayout of its parent.
        binding.recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.scrollToPosition(0);
        binding.recyclerView.setLayoutManager(layoutManager);

        // listen for the ad network configured in app_details
        appDetailsRef = FirebaseDatabase.getInstance().getReference("app_details").child("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6");
        adTypeListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // The adType child is read as text and compared exactly. Any value other than
                // "AdMob" or "Facebook" loads no banner.
                String adType = snapshot.child("adType").getValue().toString();

                if (adType.equals("AdMob")) {
                    AdManager.loadAdMobBanner(binding.bannerLayout, AllQuotesActivity.this);
                } else if (adType.equals("Facebook")) {
                    // This screen uses the 50 dp Facebook banner height.
                    AdManager.loadFacebookBanner(AllQuotesActivity.this, binding.bannerLayout, AdSize.BANNER_HEIGHT_50);
                }
            }

            @Override
            public void onCancelled(DatabaseError e) {
                // A cancelled read is only logged, and no banner is loaded.
                Log.d("Demo Studio", e.getMessage());
            }
        };
        // The listener is registered after the binding is set, so binding.bannerLayout exists
        // whenever a callback runs.
        appDetailsRef.addValueEventListener(adTypeListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad listener stops with the screen.
        appDetailsRef.removeEventListener(adTypeListener);
    }

    /**
     * The toolbar's up arrow acts like back; returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
