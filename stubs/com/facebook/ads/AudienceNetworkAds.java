// Stand-in for com.facebook.ads.AudienceNetworkAds (Facebook Audience Network SDK, not served here).
// A plain stand-in written for this project: there is nothing to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
