// Stand-in for com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
// (smarteist autoimageslider, not served here). A plain stand-in written for this project: the
// slider draws no indicator, so the type is only accepted.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    /**
     * Only WORM exists here, while the library's enum has more types.
     */
    WORM
}
