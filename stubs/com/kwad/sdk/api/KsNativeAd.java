// Stand-in for the KuaiShou SDK's native ad (not served): the host draws it; the views registered for it
// report the ad shown once on screen, and clicks on the click views.
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.core.response.model.AdInfo;

import java.util.List;

public class KsNativeAd {
    private final AdInfo mAdInfo;

    KsNativeAd(AdInfo adInfo) {
        mAdInfo = adInfo;
    }

    public String getAdDescription() {
        // The text is built from the position id, unlike the real SDK, which returns the served
        // ad's own copy.
        return "ad " + mAdInfo.posId;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        AdView.whenShown(container, () -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
