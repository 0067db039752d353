/*
 * Loads a KuaiShou banner through the SDK's load manager and, when shown, adds its view to the
 * host's container. startLoad must succeed before showAd, which does nothing while the banner is
 * null. On an error or an empty result the host moves to the next loader through loadNext and the
 * failure is recorded; on success the first banner is kept and the ad listener hears that it
 * loaded. Show and click callbacks go on to the same listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsBannerLoader extends AbstractRewardLoader {
    private KsBannerAd bannerAd;

    public KsBannerLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, appId);
    }

    @Override
    protected Object getAdInfo() throws Throwable {
        // Reads the banner's private mAdInfo field by reflection; before a banner has loaded it
        // throws NullPointerException, and a missing field throws NoSuchFieldException, both
        // passed to the caller.
        Field field = bannerAd.getClass().getDeclaredField("mAdInfo");
        field.setAccessible(true);
        return (AdInfo) field.get(bannerAd);
    }

    @Override
    protected void startLoad() {
        runLoadTask(() -> KsAdSDK.getLoadManager().loadBannerAd(createSceneBuilder().build(), new KsLoadManager.BannerAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, "KsBannerLoader onError, code: " + code + ", message: " + msg);
                // loadNext runs before the failure is recorded, so the next loader starts first;
                // the reason joins code and message with a dash, so code 5 and message x give
                // "5-x".
                loadNext();
                recordLoadFailure(code + "-" + msg);
            }

            @Override
            public void onBannerAdLoad(@Nullable List<KsBannerAd> list) {
                // Only the first banner is used; a null list, an empty list or a null first entry
                // all count as a failure with a fixed message.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    recordLoadFailure("获取快手展示对象为空");
                    return;
                }
                bannerAd = list.get(0);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }));
    }

    @Override
    protected void showAd(Activity activity) {
        if (bannerAd != null && activity != null) {
            bannerAd.setBannerAdListener(new KsBannerAd.BannerAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logi(logTag, "KsBannerLoader onAdClicked");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    LogUtils.logi(logTag, "KsBannerLoader onAdShow");
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }
            });
            // Needs requestParams to carry a container; each call adds the view the banner returns
            // for this activity.
            requestParams.getContainer().addView(bannerAd.getBannerView(activity));
        }
    }
}
