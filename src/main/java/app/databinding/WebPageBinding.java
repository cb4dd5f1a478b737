/*
 * Holds a web page screen's root RelativeLayout, banner row, WebView, ProgressBar and
 * MaterialToolbar, copied once from constructor arguments into final public fields.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

public final class WebPageBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout bannerAdView;
    @NonNull
    public final WebView webView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MaterialToolbar toolbar;

    public WebPageBinding(RelativeLayout rootLayout, LinearLayout bannerAdView,
            WebView webView, ProgressBar progressBar, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.bannerAdView = bannerAdView;
        this.webView = webView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

}
