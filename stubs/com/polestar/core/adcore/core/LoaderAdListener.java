// Stand-in for the ad core's loader callback (not served): a loader tells its host to try the next one.
package com.polestar.core.adcore.core;

import com.polestar.core.adcore.ad.loader.AdLoader;

public interface LoaderAdListener {
    void onLoadNext(AdLoader loader, String failureMessage);
}
