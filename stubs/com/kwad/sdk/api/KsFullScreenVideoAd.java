// Stand-in for the KuaiShou SDK's full-screen video ad (not served): shown, it plays its callbacks in a real
// ad's order (play start, play end, page dismissed).
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.core.response.model.AdInfo;

public class KsFullScreenVideoAd {
    private final AdInfo mAdInfo;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(AdInfo adInfo) {
        mAdInfo = adInfo;
    }

    public int getECPM() {
        return mAdInfo.ecpm;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        Log.i("KsAdSDK", "full-screen video " + mAdInfo.posId + " plays: " + config);
        // All three callbacks run at once, inside this call, and no activity opens; the real SDK
        // plays the video in its own activity and calls back as it plays.
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onPageDismiss();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onVideoPlayStart();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onPageDismiss();

        void onSkippedVideo();
    }
}
