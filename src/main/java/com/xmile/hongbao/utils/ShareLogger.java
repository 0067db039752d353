/*
 * Writes messages to Android's log under the tag ShareLogger, at info level or at error level.
 */
package com.xmile.hongbao.utils;

import android.util.Log;

public class ShareLogger {
    private static final String TAG = "ShareLogger";

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
