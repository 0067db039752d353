/*
 * Loads one native ad from the ad SDK and shows it through showNativeAd, as an
 * AbstractRewardLoader that reports itself as interstitial. startLoad runs requestNativeAd through
 * runLoadTask. The callback either fails over with loadNext and a recorded reason, or keeps the
 * first ad in nativeAd and wraps it with adListener in nativeAdData before signalling onAdLoaded.
 * getAdInfo reads a private field of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

public class KuaiShouNativeAdLoader extends AbstractRewardLoader {

    private KsNativeAd nativeAd;

    public KuaiShouNativeAdLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfig,
                                  AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfig, adListener, loaderAdListener, appId);
    }

    @Override
    protected void showAd(Activity activity) {
        showNativeAd();
    }

    @Override
    public boolean isInterstitial() {
        return true;
    }

    private void requestNativeAd() {
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.logi(logTag,"KuaiShouLoader3 onError");
                loadNext();
                recordLoadFailure(code+"-"+msg);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                // A null list, an empty list and a null first element all count as failure. When
                // several ads arrive, only the first is kept.
                if (list == null || list.isEmpty() || list.get(0) == null){
                    loadNext();
                    recordLoadFailure("获取快手展示对象为空");
                    return;
                }
                nativeAd = list.get(0);
                nativeAdData = new KsNativeAdData(nativeAd,adListener);
                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected Object getAdInfo() throws Throwable {
        Class<?> clazz = nativeAd.getClass();
        // Needs a prior successful load: a null nativeAd throws NullPointerException, which passes
        // to the caller.
        Field field = clazz.getDeclaredField("");
        field.setAccessible(true);
        return (AdInfo) field.get(nativeAd);
    }

    @Override
    protected void startLoad() {
        runLoadTask(()->requestNativeAd());
    }
}
