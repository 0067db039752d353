// Stand-in for the KuaiShou SDK's splash ad (not served): its view reports the ad shown once on screen, clicks,
// and the end of the show when its countdown runs out.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;

public class KsSplashScreenAd {
    private static final long COUNTDOWN_MS = 5000;

    private final AdInfo mAdInfo;

    KsSplashScreenAd(AdInfo adInfo) {
        mAdInfo = adInfo;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return AdView.create(context, mAdInfo, () -> {
            listener.onAdShowStart();
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAdShowEnd, COUNTDOWN_MS);
        }, v -> listener.onAdClicked());
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();
    }
}
