// Stand-in for the utilcode library's size helper (not served): pixels to dp by the Android display density.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public class SizeUtils {
    public static int px2dp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
