/*
 * Loads a KuaiShou splash ad through the SDK's load manager and, when shown, adds the splash view
 * to the host's container. The SDK returns a single ad, not a list, so a null ad is the failure
 * case; it sends the host to the next loader and records a fixed message. showAd does nothing
 * until an ad and an activity are present; it relays the click, the start of the show and the end
 * of the show to the ad listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;

public class KsSplashLoader extends AbstractRewardLoader {
    private KsSplashScreenAd splashAd;

    public KsSplashLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, appId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected Object getAdInfo() throws Throwable {
        // Reads the splash ad's private mAdInfo field by reflection; before a load it throws
        // NullPointerException, and a missing field throws NoSuchFieldException.
        Field field = splashAd.getClass().getDeclaredField("mAdInfo");
        field.setAccessible(true);
        return (AdInfo) field.get(splashAd);
    }

    @Override
    protected void startLoad() {
        runLoadTask(() -> KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, "KsSplashLoader onError, code: " + code + ", message: " + msg);
                // The next loader starts before the failure is recorded as code and message joined
                // by a dash.
                loadNext();
                recordLoadFailure(code + "-" + msg);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                // A null ad fails with the same fixed message the other KuaiShou loaders use.
                if (ad == null) {
                    loadNext();
                    recordLoadFailure("获取快手展示对象为空");
                    return;
                }
                splashAd = ad;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }));
    }

    @Override
    protected void showAd(Activity activity) {
        if (splashAd != null && activity != null) {
            // The interaction listener is handed over together with the view request, so the view
            // carries its callbacks from the start; the view goes into the container from
            // requestParams.
            requestParams.getContainer().addView(splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logi(logTag, "KsSplashLoader onAdClicked");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdShowStart() {
                    LogUtils.logi(logTag, "KsSplashLoader onAdShowStart");
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onAdShowEnd() {
                    // The end of the splash is reported to the ad listener as the ad being closed.
                    LogUtils.logi(logTag, "KsSplashLoader onAdShowEnd");
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
            }));
        }
    }
}
