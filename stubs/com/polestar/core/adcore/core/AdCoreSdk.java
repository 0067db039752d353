// Stand-in for the ad core's SDK entry (not served): holds the application the host starts it with.
package com.polestar.core.adcore.core;

import android.app.Application;
import android.content.Context;

public class AdCoreSdk {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static String getIdentifier() {
        return application.getPackageName();
    }
}
