// Stand-in for the KuaiShou SDK's load manager (not served): answers each load through its listener, from the
// scene: no position id gives an error, any other one ad for it, priced (ECPM, cents) at the id's last four digits.
package com.kwad.sdk.api;

import com.kwad.sdk.core.response.model.AdInfo;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    private static final int NO_AD = 40003;
    private static final String NO_AD_MESSAGE = "no ad for an empty position id";

    private static AdInfo adInfo(KsScene scene) {
        // The price comes from the id alone, unlike the real SDK, where it comes with the served
        // ad: position id 123456789 gives 123456789 % 10000 = 6789.
        return scene.getPosId() == 0 ? null : new AdInfo(scene.getPosId(), (int) (scene.getPosId() % 10000));
    }

    /**
     * Each load in this stub answers its listener at once, inside the call and on the caller's
     * thread; the real SDK fetches ads over the network and calls back later.
     */
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        AdInfo info = adInfo(scene);
        if (info == null) {
            listener.onError(NO_AD, NO_AD_MESSAGE);
            return;
        }
        List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(info));
        listener.onFullScreenVideoResult(ads);
        listener.onFullScreenVideoAdLoad(ads);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        AdInfo info = adInfo(scene);
        if (info == null) {
            listener.onError(NO_AD, NO_AD_MESSAGE);
            return;
        }
        List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(info));
        listener.onRewardVideoResult(ads);
        listener.onRewardVideoAdLoad(ads);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        AdInfo info = adInfo(scene);
        if (info == null) {
            listener.onError(NO_AD, NO_AD_MESSAGE);
            return;
        }
        listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(info)));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        AdInfo info = adInfo(scene);
        if (info == null) {
            listener.onError(NO_AD, NO_AD_MESSAGE);
            return;
        }
        listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(info)));
    }

    public void loadBannerAd(KsScene scene, BannerAdListener listener) {
        AdInfo info = adInfo(scene);
        if (info == null) {
            listener.onError(NO_AD, NO_AD_MESSAGE);
            return;
        }
        listener.onBannerAdLoad(Collections.singletonList(new KsBannerAd(info)));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        AdInfo info = adInfo(scene);
        if (info == null) {
            listener.onError(NO_AD, NO_AD_MESSAGE);
            return;
        }
        listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(info)));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        AdInfo info = adInfo(scene);
        if (info == null) {
            listener.onError(NO_AD, NO_AD_MESSAGE);
            return;
        }
        listener.onSplashScreenAdLoad(new KsSplashScreenAd(info));
    }

    /** The content page (a feed of short videos) of the scene's position; none for an empty position id. */
    public KsContentPage loadContentPage(KsScene scene) {
        return scene.getPosId() == 0 ? null : new KsContentPage(scene.getPosId());
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface BannerAdListener {
        void onError(int code, String msg);

        void onBannerAdLoad(List<KsBannerAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
