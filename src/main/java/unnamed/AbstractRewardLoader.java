/*
 * Gives KuaiShou loaders three shared steps: a scene builder keyed by the numeric code id, a guard
 * that starts the SDK before a load runs, and a native-ad display that fills the host container.
 * Subclasses wrap their load call in runLoadTask and build each request from createSceneBuilder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;

import java.util.Collections;

/**
 * The KuaiShou loaders' base: the SDK's scene for this loader's code id, loads once the SDK is started, and
 * native ads drawn into the host's container.
 */
public abstract class AbstractRewardLoader extends AdLoader {
    protected KsNativeAdData nativeAdData;

    public AbstractRewardLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, appId);
    }

    protected KsScene.Builder createSceneBuilder() {
        // A null or empty code id becomes 0; any other text must parse as a long, so "abc" throws
        // NumberFormatException.
        return new KsScene.Builder(TextUtils.isEmpty(codeId) ? 0 : Long.parseLong(codeId));
    }

    protected void runLoadTask(Runnable task) {
        // A null load manager is treated as an SDK not yet started, so it is started with the
        // loader's app id; the task then runs at once on the calling thread.
        if (KsAdSDK.getLoadManager() == null) {
            KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).build());
        }
        task.run();
    }

    protected void showNativeAd() {
        ViewGroup container = requestParams.getContainer();
        TextView adView = new TextView(container.getContext());
        // nativeAdData must be set before this runs; the ad's description is drawn as plain text,
        // and that text view is the one view registered as clickable.
        adView.setText(nativeAdData.getNativeAd().getAdDescription());
        container.addView(adView);
        nativeAdData.registerViewForInteraction(container, Collections.singletonList(adView));
    }
}
