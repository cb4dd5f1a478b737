// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK, not served here).
// A plain stand-in written for this project: no network; once loaded it shows a grey box labelled
// "Ad" at its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import standin.AdBox;

public class AdView extends FrameLayout {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The unit id is dropped, while the SDK needs one set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        AdBox.show(this, adSize.getWidth(), adSize.getHeight());
    }
}
