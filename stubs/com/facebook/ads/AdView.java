// Stand-in for com.facebook.ads.AdView (Facebook Audience Network SDK, not served here).
// A plain stand-in written for this project: no network; once loaded it shows a grey box labelled
// "Ad" at its size.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import standin.AdBox;

public class AdView extends FrameLayout {
    private final AdSize adSize;

    /**
     * The placement id is ignored here, while the SDK loads by it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
        AdBox.show(this, adSize.getWidth(), adSize.getHeight());
    }
}
