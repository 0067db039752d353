/*
 * Loads a full-screen video ad from one SDK and shows it through the shared AdListener callbacks.
 * startLoad runs the request as a load task. A successful result keeps the first ad, sets the ecpm
 * from the ad's price and reports onAdLoaded; an error or empty result moves on to the next loader
 * and records the failure. showAd attaches an interaction listener that turns SDK playback events
 * into listener calls, then shows the ad in portrait with sound set from videoMuteMode. getAdInfo
 * gives the shared stats code the SDK's internal ad data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KuaiShouFullScreenLoader extends AbstractRewardLoader {
    /**
     * Set only by a successful load. Until then showAd reports a show failure, and getAdInfo
     * throws a NullPointerException.
     */
    private KsFullScreenVideoAd fullScreenAd;

    public KuaiShouFullScreenLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, appId);
    }

    @Override
    public boolean isPreloadable() {
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    // The SDK keeps its ad info in a private field, so it is read via reflection.
    @Override
    protected Object getAdInfo() throws Throwable {
        Field declaredField = this.fullScreenAd.getClass().getDeclaredField("mAdInfo");
        declaredField.setAccessible(true);
        // Throws if no ad has loaded yet or the SDK class has no field with this name.
        return (AdInfo) declaredField.get(this.fullScreenAd);
    }

    @Override
    protected void startLoad() {
        // The SDK call is made inside runLoadTask instead of directly on the calling thread.
        runLoadTask(new Runnable() {
            @Override
            public void run() {
                KuaiShouFullScreenLoader.this.loadFullScreenVideoAd();
            }
        });
    }

    private void loadFullScreenVideoAd() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, "KuaiShouLoader10 onError, code: " + code + ", message: " + msg);
                // Moves to the next loader, then records this source's code and message.
                loadNext();
                recordLoadFailure(code + "-" + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                LogUtils.loge(logTag, "onRewardVideoAdLoad");
                // A null or empty list, or a null first entry, counts as a load failure. Only the
                // first ad in the list is kept.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    recordLoadFailure("获取快手展示对象为空");
                    return;
                }
                fullScreenAd = list.get(0);
                // The SDK price is in hundredths: an ECPM of 1500 sets 15.0. Zero or a negative
                // value leaves the ecpm unset.
                if (fullScreenAd.getECPM() > 0) {
                    setEcpm(fullScreenAd.getECPM() / 100.0d);
                }
                if (KuaiShouFullScreenLoader.this.adListener != null) {
                    KuaiShouFullScreenLoader.this.adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void showAd(Activity activity) {
        // Also requires the SDK to report the ad as still enabled. Otherwise the else branch
        // records a show failure and notifies the listener.
        if (this.fullScreenAd != null && this.fullScreenAd.isAdEnable() && activity != null) {
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logi(logTag, "KuaiShouLoader10 onAdClicked");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(logTag, "KuaiShouLoader10 onVideoPlayStart");
                    // The start of playback is what counts as the ad being shown.
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    LogUtils.logi(logTag, "KuaiShouLoader10 onVideoPlayError code=" + code + ",extra=" + extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.logi(logTag, "KuaiShouLoader10 onVideoPlayEnd");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtils.logi(logTag, "KuaiShouLoader10 onPageDismiss");
                    if (adListener != null) {
                        // Closing the page reports the reward as finished and then the ad as
                        // closed, in that order.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logi(logTag, "KuaiShouLoader10 onSkippedVideo");
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }
            });
            // showLandscape(false) fixes the orientation to portrait. Sound is set on the config
            // only when videoMuteMode is not 0.
            KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            int i = this.videoMuteMode;
            if (i != 0) {
                // Mode 1 mutes the video; any other non-zero mode plays sound.
                boolean z = true;
                if (i == 1) {
                    z = false;
                }
                build.setVideoSoundEnable(z);
            }
            this.fullScreenAd.showFullScreenVideoAd(activity, build);
        } else {
            recordShowFailure("ad is null or not enable, or activity is null");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
    }
}
