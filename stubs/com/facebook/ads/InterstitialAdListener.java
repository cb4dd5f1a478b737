// Stand-in for com.facebook.ads.InterstitialAdListener (Facebook Audience Network SDK, not served
// here). A plain stand-in written for this project: only the load and the close are reported.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
