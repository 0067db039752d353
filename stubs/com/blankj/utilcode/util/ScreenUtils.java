// Stand-in for the utilcode library's screen helper (not served): the screen size from the Android display metrics.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public class ScreenUtils {
    public static int getAppScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getAppScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
