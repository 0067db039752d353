// Stand-in for the KuaiShou SDK's draw (full-page video feed) ad (not served): its view reports the ad shown
// once on screen, its video played to the end, and clicks.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;

public class KsDrawAd {
    private final AdInfo mAdInfo;
    private AdInteractionListener listener;

    KsDrawAd(AdInfo adInfo) {
        mAdInfo = adInfo;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        return AdView.create(context, mAdInfo, () -> {
            listener.onAdShow();
            // Play end is reported right after the show, with no video played in between; the real
            // SDK reports it when the video finishes.
            listener.onVideoPlayEnd();
        }, v -> listener.onAdClicked());
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayEnd();
    }
}
