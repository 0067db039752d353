// Stand-in for the KuaiShou SDK's entry (not served): once started, it hands out the load manager.
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    public static synchronized boolean init(Context context, SdkConfig config) {
        Log.i("KsAdSDK", "init, appId " + config.appId);
        loadManager = new KsLoadManager();
        return true;
    }

    public static synchronized KsLoadManager getLoadManager() {
        return loadManager;
    }
}
