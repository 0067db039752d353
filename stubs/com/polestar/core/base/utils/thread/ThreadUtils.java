// Stand-in for the ad core's thread helper (not served): runs a task on the main looper.
package com.polestar.core.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runInUIThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
