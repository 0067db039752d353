/*
 * Sends a message to Android's log at debug level under the tag DebugLog.
 */
package com.xmile.hongbao.utils;

import android.util.Log;

/**
 * The app's debug log.
 */
public class DebugLog {
    public static void log(String msg) {
        Log.d("DebugLog", msg);
    }
}
