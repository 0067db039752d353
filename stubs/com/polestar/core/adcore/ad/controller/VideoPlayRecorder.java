// Stand-in for the ad core's video play record (not served): counts the video shows and completions.
package com.polestar.core.adcore.ad.controller;

import android.content.Context;

public class VideoPlayRecorder {
    private static VideoPlayRecorder instance;

    private String lastRequestId;
    private int shows;
    private int completes;

    public static synchronized VideoPlayRecorder get(Context context) {
        if (instance == null) {
            instance = new VideoPlayRecorder();
        }
        return instance;
    }

    public synchronized void recordShow(String requestId) {
        lastRequestId = requestId;
        shows++;
    }

    public synchronized void recordComplete() {
        completes++;
    }

    @Override
    public synchronized String toString() {
        return "VideoPlayRecorder{lastRequestId=" + lastRequestId + ", shows=" + shows + ", completes=" + completes + "}";
    }
}
