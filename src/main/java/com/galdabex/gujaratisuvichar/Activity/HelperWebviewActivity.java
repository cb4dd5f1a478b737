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

import b.b.c.l;
import b.b.c.n;

import c.e.d.s.h_2;
import c.e.d.s.o;
import c.e.d.s.s.a1.k;
import c.e.d.s.s.m;
import c.e.d.s.s.s0;

import app.databinding.WebPageBinding;
import app.promo.AdManager;

import com.galdabex.gujaratisuvichar.R;
import com.galdabex.gujaratisuvichar.Utils.App;
import com.facebook.ads.AdSize;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Shows the page given by the "url" extra, titled by the "activityName" extra.
 */
public class HelperWebviewActivity extends l {
    public WebPageBinding binding;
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

        View rootView = getLayoutInflater().inflate(R.layout.activity_helper_webview, null, false);
        LinearLayout bannerAdView = (LinearLayout) rootView.findViewById(R.id.bannerAdView);
        WebView webView = (WebView) rootView.findViewById(R.id.web);
        ProgressBar webProgress = (ProgressBar) rootView.findViewById(R.id.webProgres);
        MaterialToolbar webViewToolbar = (MaterialToolbar) rootView.findViewById(R.id.webViewToolbar);

        // the first view that could not be found
        int missingId = 0;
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

        binding = new WebPageBinding((RelativeLayout) rootView, bannerAdView, webView, webProgress, webViewToolbar);
        setContentView(rootView);

        final String url = getIntent().getStringExtra("url");
        String activityName = getIntent().getStringExtra("activityName");

        // The toolbar must be set before z() is used for the title below.
        D(binding.toolbar);
        z().m(true);

        // Falls back to app_name when no "activityName" extra was passed.
        if (activityName != null) {
            z().q(activityName);
        } else {
            z().q(getResources().getString(R.string.app_name));
        }

        // Only the progress callback below hides this, so it stays visible on the offline path.
        binding.progressBar.setVisibility(View.VISIBLE);

        if (App.isNetworkConnected(getApplicationContext())) {
            // A plain WebViewClient keeps followed links inside this WebView instead of opening a
            // browser.
            binding.webView.setWebViewClient(new WebViewClient());
            binding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // Intermediate progress values are ignored. Hiding again on a repeated 100 has
                    // no extra effect.
                    if (progress == 100) {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
            });
            // JavaScript is enabled before loadUrl so the first page already runs its scripts.
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.loadUrl(url);
        } else {
            // Offline, nothing is loaded and the network error screen is opened instead. This
            // activity is not finished here, so the ad listener below is still registered.
            Intent intent = new Intent(HelperWebviewActivity.this, NetworkErrorActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }


        // listen for the ad network configured in app_details
        h_2 database = h_2.b();
        c.e.d.s.l appDetailsRef = database.c("app_details").d("M4qtAHgqLqG5aeezEP86IISo1ANgbMI6");
        // Same adType rule as the other screens. Only the exact values "AdMob" and "Facebook" load
        // a banner.
        o adTypeListener = new o() {
            @Override
            public void b(c.e.d.s.b_2 documentSnapshot) {

                String ad_type = documentSnapshot.a("adType").f().toString();

                if (ad_type.equals("AdMob")) {
                    AdManager.loadAdMobBanner(binding.contentLayout, HelperWebviewActivity.this);
                } else if (ad_type.equals("Facebook")) {
                    // Uses the 90-high banner size, unlike the 50 used elsewhere.
                    AdManager.loadFacebookBanner(HelperWebviewActivity.this, binding.contentLayout, AdSize.BANNER_HEIGHT_90);
                }
            }

            @Override
            public void a(c.e.d.s.c_2 e) {
                Log.d("Demo Studio", e.d);
            }
        };
        m appDetailsRepo = appDetailsRef.a;
        k appDetailsQuery = appDetailsRef.c();
        // Registered after the binding exists, so binding.contentLayout is set when the callback
        // runs.
        appDetailsRef.a(new s0(appDetailsRepo, adTypeListener, appDetailsQuery));
    }

    @Override
    public boolean C() {
        onBackPressed();
        return true;
    }
}
