/*
 * Loads a KuaiShou draw ad through the SDK's load manager and, when shown, adds its view to the
 * host's container. A load error, or a null or empty result, sends the host to the next loader and
 * records why; a good result keeps the first ad and tells the ad listener. showAd does nothing
 * until an ad and an activity are present, and it relays clicks, shows and the video's end to the
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawLoader extends AbstractRewardLoader {
    private KsDrawAd drawAd;

    public KsDrawLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, appId);
    }

    @Override
    protected Object getAdInfo() throws Throwable {
        // Reaches the ad's private mAdInfo field by reflection; called before a load it throws
        // NullPointerException, and a missing field throws NoSuchFieldException.
        Field field = drawAd.getClass().getDeclaredField("mAdInfo");
        field.setAccessible(true);
        return (AdInfo) field.get(drawAd);
    }

    @Override
    protected void startLoad() {
        runLoadTask(() -> KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, "KsDrawLoader onError, code: " + code + ", message: " + msg);
                // The next loader is started before the failure is recorded as code and message
                // joined by a dash, for example "5-x".
                loadNext();
                recordLoadFailure(code + "-" + msg);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                // A null list, an empty list or a null first entry all fail with the same fixed
                // message; any ads after the first are ignored.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    recordLoadFailure("获取快手展示对象为空");
                    return;
                }
                drawAd = list.get(0);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }));
    }

    @Override
    protected void showAd(Activity activity) {
        if (drawAd != null && activity != null) {
            // Each callback checks the ad listener for null, since the host may supply none; the
            // end of the video is reported as video finish.
            drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logi(logTag, "KsDrawLoader onAdClicked");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    LogUtils.logi(logTag, "KsDrawLoader onAdShow");
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.logi(logTag, "KsDrawLoader onVideoPlayEnd");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }
            });
            // The draw view is built for this activity and added to the container from
            // requestParams, which must be set.
            requestParams.getContainer().addView(drawAd.getDrawView(activity));
        }
    }
}
