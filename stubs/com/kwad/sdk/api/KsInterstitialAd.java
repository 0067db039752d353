// Stand-in for the KuaiShou SDK's interstitial ad (not served): shown, it plays its callbacks in a real ad's
// order (shown, video end, closed).
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.core.response.model.AdInfo;

public class KsInterstitialAd {
    private final AdInfo mAdInfo;
    private AdInteractionListener listener;

    KsInterstitialAd(AdInfo adInfo) {
        mAdInfo = adInfo;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        Log.i("KsAdSDK", "interstitial " + mAdInfo.posId + " plays: " + config);
        // The callbacks run at once, inside this call, with nothing shown; the real SDK calls back
        // as the ad plays.
        listener.onAdShow();
        listener.onVideoPlayEnd();
        listener.onAdClosed();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayEnd();

        void onAdClosed();
    }
}
