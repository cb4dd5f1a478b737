// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served here).
// A plain stand-in written for this project: a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
