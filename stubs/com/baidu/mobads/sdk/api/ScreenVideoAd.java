// Stand-in for the Baidu ad SDK (not served): what its full-screen and reward videos share. A load answers
// from the code id (none: onAdFailed; else onAdLoaded, then the video is kept in the app's cache); a shown
// ad plays its events in order; the ad keeps (and logs) the bidding results it is told.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

abstract class ScreenVideoAd {
    static final String TAG = "mobads";

    final Context context;
    final String adPlaceId;
    private final ScreenVideoAdListener listener;
    private String winEcpm;
    private String lossPrice;
    private HashMap<String, Object> lossExtras;

    ScreenVideoAd(Context context, String adPlaceId, ScreenVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        if (adPlaceId == null || adPlaceId.isEmpty()) {
            listener.onAdFailed("no ad place id");
            return;
        }
        // Answers at once inside load, with no request made; the Baidu SDK answers later, after a
        // network load.
        listener.onAdLoaded();
        try {
            new FileOutputStream(new File(context.getCacheDir(), adPlaceId + ".mp4")).close();
        } catch (IOException e) {
            Log.w(TAG, "video download failed: " + e);
            listener.onVideoDownloadFailed();
            return;
        }
        listener.onVideoDownloadSuccess();
    }

    public void show() {
        listener.onAdShow();
        // A click is told on every show without any tap; the Baidu SDK calls onAdClick only when
        // the user taps the ad.
        listener.onAdClick();
        onPlayed();
        listener.playCompletion();
        listener.onAdClose(1f);
    }

    /** What the ad tells once it has played, before the video ends. */
    void onPlayed() {
    }

    /** The ad's price in cents: the stand-in derives it from the ad place id. */
    public String getECPMLevel() {
        return String.valueOf(Math.floorMod(adPlaceId.hashCode(), 10000));
    }

    public void biddingSuccess(String ecpm) {
        winEcpm = ecpm;
        Log.i(TAG, "biddingSuccess " + winEcpm);
    }

    public void biddingFail(String price, HashMap<String, Object> extras) {
        lossPrice = price;
        lossExtras = extras;
        Log.i(TAG, "biddingFail " + lossPrice + " " + lossExtras);
    }
}
