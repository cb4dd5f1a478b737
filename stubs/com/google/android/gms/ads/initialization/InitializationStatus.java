// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads SDK,
// not served here). A plain stand-in written for this project: it carries no adapter states.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
