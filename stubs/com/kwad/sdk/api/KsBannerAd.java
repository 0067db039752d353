// Stand-in for the KuaiShou SDK's banner ad (not served): its view reports the ad shown once on screen, and clicks.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.core.response.model.AdInfo;

public class KsBannerAd {
    private final AdInfo mAdInfo;
    private BannerAdInteractionListener listener;

    KsBannerAd(AdInfo adInfo) {
        mAdInfo = adInfo;
    }

    public void setBannerAdListener(BannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getBannerView(Context context) {
        return AdView.create(context, mAdInfo, () -> listener.onAdShow(), v -> listener.onAdClicked());
    }

    public interface BannerAdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }
}
