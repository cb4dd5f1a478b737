/*
 * Opens the web page given in the "url" intent extra inside a WebView, titled by the optional
 * "activityName" extra, with a banner ad chosen by a remote setting. onCreate builds a
 * WebPageBinding from a hand-inflated layout and then checks connectivity through
 * App.isNetworkConnected. When connected, it loads the page with JavaScript enabled and hides the
 * progress bar once progress reaches 100. Otherwise it starts NetworkErrorActivity. In both cases
 * it registers the ad-type listener, which onDestroy removes.
 */
package com.galdabex.gujaratisuvichar.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.databinding.WebPageBinding;
import app.promo.AdManager;

import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.facebook.ads.AdSize;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class HelperWebviewActivity extends AppCompatActivity {
    public WebPageBinding binding;
    /**
     * Held in a field so onDestroy can detach adTypeListener from the same reference.
     */
    public Query appDetailsRef;
    public ValueEventListener adTypeListener;
    /**
     * Same portrait lock as the other screens: a move to landscape requests portrait again and
     * shows a long toast.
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


        // Applied before inflation so the views are created in the chosen mode; the setting covers
        // the whole app.
        if (App.getInstance().nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Inflated without a parent; setContentView below attaches the root.
        View rootView = getLayoutInflater().inflate(R.layout.activity_helper_webview, null, false);
        LinearLayout bannerAdView = (LinearLayout) rootView.findViewById(R.id.bannerAdView);
        WebView webView = (WebView) rootView.findViewById(R.id.web);
        ProgressBar webProgress = (ProgressBar) rootView.findViewById(R.id.webProgres);
        MaterialToolbar webViewToolbar = (MaterialToolbar) rootView.findViewById(R.id.webViewToolbar);

        // the first view that could not be found
        int missingId = 0;
        // Records only the first missing view in this order. For example, if webView and
        // webViewToolbar are both null, the message names R.id.web.
        if (bannerAdView == null) {
            missingId = R.id.bannerAdView;
        } else if (webView == null) {
            missingId = R.id.web;
        } else if (webProgress == null) {
            missingId = R.id.webProgres;
        } else if (webViewToolbar == null) {
            missingId = R.id.webViewToolbar;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }

        // The root must be a RelativeLayout for this cast to succeed.
        binding = new WebPageBinding((RelativeLayout) rootView, bannerAdView, webView, webProgress, webViewToolbar);
        setContentView(rootView);

        // getStringExtra returns null for an absent extra; url is used only in the connected
        // branch below.
        final String url = getIntent().getStringExtra("url");
        String activityName = getIntent().getStringExtra("activityName");

        // The toolbar must be set before getSupportActionBar() is used for the title below.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without an activityName extra, the title falls back to the app_name string.
        if (activityName != null) {
            getSupportActionBar().setTitle(activityName);
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        }

        // The bar is hidden only by onProgressChanged, so in the offline branch it stays visible.
        binding.progressBar.setVisibility(View.VISIBLE);

        if (App.isNetworkConnected(getApplicationContext())) {
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to another app.
            binding.webView.setWebViewClient(new WebViewClient());
            binding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Only the final value hides the bar; values such as 40 or 80 leave it
                    // showing, and nothing here shows it again for later pages.
                    if (progress == 100) {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
            });
            // JavaScript is enabled before loadUrl so the first page can already run scripts.
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.loadUrl(url);
        } else {
            // With no connection the error screen is started; this activity is not finished here,
            // and setup continues on to the ad listener.
            Intent intent = new Intent(HelperWebviewActivity.this, NetworkErrorActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }


        // listen for the ad network configured in app_details
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Stored in a field so the same reference can drop the listener in onDestroy.
        appDetailsRef = database.getReference("app_details").child("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6");
        adTypeListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // An exact string match picks the network; any other value shows no banner.
                String adType = snapshot.child("adType").getValue().toString();

                if (adType.equals("AdMob")) {
                    AdManager.loadAdMobBanner(binding.bannerAdView, HelperWebviewActivity.this);
                } else if (adType.equals("Facebook")) {
                    // This screen uses the taller 90 dp Facebook banner.
                    AdManager.loadFacebookBanner(HelperWebviewActivity.this, binding.bannerAdView, AdSize.BANNER_HEIGHT_90);
                }
            }

            @Override
            public void onCancelled(DatabaseError e) {
                // A failed or refused read is only logged, leaving the banner area empty.
                Log.d("Demo Studio", e.getMessage());
            }
        };
        // Registered after the binding exists, so binding.bannerAdView is set when the callback
        // runs.
        appDetailsRef.addValueEventListener(adTypeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad listener stops with the screen.
        appDetailsRef.removeEventListener(adTypeListener);
    }

    /**
     * Up in the toolbar behaves as back, and true reports it as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
