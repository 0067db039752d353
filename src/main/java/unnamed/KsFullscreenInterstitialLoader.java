/*
 * Loads a KuaiShou interstitial through the SDK's load manager and shows it full screen over the
 * activity rather than in a container. A load error, or a null or empty result, sends the host to
 * the next loader and records the reason; a good result keeps the first ad and tells the ad
 * listener. When shown, clicks, shows, the video's end and the close are relayed to that listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullscreenInterstitialLoader extends AbstractRewardLoader {
    private KsInterstitialAd interstitialAd;

    public KsFullscreenInterstitialLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, appId);
    }

    @Override
    public boolean isInterstitial() {
        return true;
    }

    @Override
    protected Object getAdInfo() throws Throwable {
        // Reads the private mAdInfo field by reflection; before a load the ad is null and this
        // throws NullPointerException, and a missing field throws NoSuchFieldException.
        Field field = interstitialAd.getClass().getDeclaredField("mAdInfo");
        field.setAccessible(true);
        return (AdInfo) field.get(interstitialAd);
    }

    @Override
    protected void startLoad() {
        runLoadTask(() -> KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, "KsFullscreenInterstitialLoader onError, code: " + code + ", message: " + msg);
                // loadNext runs first so the host moves on at once; the recorded reason is code
                // and message joined by a dash, for example "5-x".
                loadNext();
                recordLoadFailure(code + "-" + msg);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // Any of a null list, an empty list or a null first entry fails with one fixed
                // message; later entries are never used.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    recordLoadFailure("获取快手展示对象为空");
                    return;
                }
                interstitialAd = list.get(0);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }));
    }

    @Override
    protected void showAd(Activity activity) {
        if (interstitialAd != null && activity != null) {
            // The listener is set before showInterstitialAd is called, so every callback of this
            // showing reaches the ad listener; each checks the listener for null.
            interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logi(logTag, "KsFullscreenInterstitialLoader onAdClicked");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    LogUtils.logi(logTag, "KsFullscreenInterstitialLoader onAdShow");
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.logi(logTag, "KsFullscreenInterstitialLoader onVideoPlayEnd");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logi(logTag, "KsFullscreenInterstitialLoader onAdClosed");
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
            });
            // Shows the ad over the given activity in portrait, since showLandscape is false.
            interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().showLandscape(false).build());
        }
    }
}
