// Stand-in for com.facebook.ads.InterstitialAd (Facebook Audience Network SDK, not served here).
// A plain stand-in written for this project: no network; show() opens a full-screen box labelled
// "Ad" with a Close button and reports the close.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import standin.AdBox;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Reports the loaded ad on the main looper, as the SDK does. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    /**
     * Always returns true and opens the box even before loadAd, while the SDK's show returns false
     * when no ad is loaded.
     */
    public boolean show() {
        AdBox.showFullScreen(context, new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
