/*
 * Loads a KuaiShou content page and, when shown, puts the page's fragment in place of the host
 * container. loadContentPage returns the page directly, so loading finishes inside runLoadTask and
 * a null page sends the host to the next loader. showAd relays page entry as a show and a finished
 * video as video finish to the ad listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.base.utils.log.LogUtils;

public class KsContentLoader extends AbstractRewardLoader {
    private KsContentPage contentPage;

    public KsContentLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, appId);
    }

    @Override
    protected void startLoad() {
        runLoadTask(() -> {
            contentPage = KsAdSDK.getLoadManager().loadContentPage(createSceneBuilder().build());
            if (contentPage == null) {
                loadNext();
                recordLoadFailure("获取快手展示对象为空");
                return;
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    @Override
    protected void showAd(Activity activity) {
        // Needs a loaded page and a non-null activity: nothing here checks for null, so either one
        // being null throws NullPointerException.
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem item) {
                LogUtils.logi(logTag, "KsContentLoader onPageEnter");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
                LogUtils.logi(logTag, "KsContentLoader onVideoPlayCompleted");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        });
        // The container's view id is the target of replace, so the container must have an id;
        // commitAllowingStateLoss lets the commit run even after the activity saved its state, at
        // the cost of losing this change on restore.
        activity.getFragmentManager().beginTransaction()
                .replace(requestParams.getContainer().getId(), contentPage.getFragment())
                .commitAllowingStateLoss();
    }
}
