// Stand-in for com.facebook.ads.Ad (Facebook Audience Network SDK, not served here).
// A plain stand-in written for this project: the type the listeners receive.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad.
 */
public interface Ad {
}
