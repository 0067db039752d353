// Stand-in for the ad core's ad-kind resolver (not served): tells a loader's kind from what it says of itself.
package com.polestar.core.adcore.ad.loader;

import com.polestar.core.adcore.global.AdSourceType;

public class AdSourceTypeResolver {
    public static AdSourceType resolve(AdLoader loader) {
        if (loader.isFullScreen()) {
            return AdSourceType.FULL_VIDEO;
        }
        if (loader.isInterstitial()) {
            return AdSourceType.INTERACTION;
        }
        return AdSourceType.REWARD_VIDEO;
    }
}
