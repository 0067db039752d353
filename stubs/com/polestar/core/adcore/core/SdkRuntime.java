// Stand-in for the ad core's runtime (not served): the context the core runs in.
package com.polestar.core.adcore.core;

import android.content.Context;

public class SdkRuntime {
    public static Context getContext() {
        return AdCoreSdk.getContext();
    }
}
