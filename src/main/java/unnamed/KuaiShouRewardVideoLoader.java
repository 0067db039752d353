/*
 * Loads and shows a rewarded video through the SDK's load manager and maps its callbacks onto the
 * shared AdListener events of AbstractRewardLoader. startLoad hands the request to runLoadTask. A
 * successful load keeps the first returned ad and reports it loaded, while an error or an empty
 * list records the failure and tries the next source through loadNext. showAd checks that the ad
 * is usable and that an activity exists, then attaches the interaction listener, applies the mute
 * setting and registers the show with ShowStateManager under adCacheKey before playback. Show
 * failures go through onShowFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.manager.ShowStateManager;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.ExtendedAdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.core.bean.ExtraRewardInfo;
import com.polestar.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KuaiShouRewardVideoLoader extends AbstractRewardLoader {
    /**
     * Set on load success to the first ad in the list; showAd and getAdInfo read it.
     */
    private KsRewardVideoAd kuaiShouRewardAd;
    /**
     * Activity classes passed to ShowStateManager.startShow when a show begins; the list holds the
     * SDK's reward video activity.
     */
    private ArrayList<String> activityClassNames;

    /**
     * Key for this loader's ShowStateManager entries, built from the position type plus this
     * object's hashCode.
     */
    private String adCacheKey;

    public KuaiShouRewardVideoLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String srcName) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, srcName);
        adCacheKey = "KuaiShou" + positionConfigItem.getAdPositionType() + hashCode();
        activityClassNames = new ArrayList<>();
        activityClassNames.add("com.kwad.sdk.api.proxy.app.KsRewardVideoActivity");
    }

    /**
     * Requests an ad for the scene built by createSceneBuilder. Only the load callback acts on the
     * result; the result callback does nothing.
     */
    private void loadRewardVideo() {
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            // Tries the next source first, then records the failure as code-message.
            @Override
            public void onError(int code, String msg) {
                LogUtils.loge(logTag, "KuaiShouLoader1 onError, code: " + code + ", message: " + msg);
                loadNext();
                recordLoadFailure(code + "-" + msg);
            }

            // Only the first ad is kept. A null list, an empty list or a null first entry counts
            // as a load failure.
            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                LogUtils.loge(logTag, "onRewardVideoAdLoad");
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    kuaiShouRewardAd = list.get(0);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    recordLoadFailure("获取快手展示对象为空");
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

            }
        });
    }

    /**
     * An ExtendedAdListener receives the code and message inside an ErrorInfo. Plain listeners get
     * the no-argument callback, which carries neither.
     */
    protected void onShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof ExtendedAdListener) {
                ((ExtendedAdListener) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * The ad must exist, report isAdEnable and have an activity to show in. Each failure branch
     * records the reason and notifies listeners instead of throwing.
     */
    @Override
    protected void showAd(Activity activity) {
        if (kuaiShouRewardAd != null && kuaiShouRewardAd.isAdEnable()) {
            if (activity == null) {
                recordShowFailure("activity is null");
                onShowFailed(-1, "activity is null");
                return;
            }
            // The listener is attached on every show call, so it is in place before
            // showRewardVideoAd runs.
            kuaiShouRewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    LogUtils.logi(logTag, "KuaiShouLoader1 onAdClicked");
                    if (adListener != null) {
                        statBean.setIsCilckSame(ShowStateManager.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                }

                // Closing the page ends the reward first and then closes the ad.
                @Override
                public void onPageDismiss() {
                    LogUtils.logi(logTag, "KuaiShouLoader1 onPageDismiss");
                    if (adListener != null) {
                        statBean.setIsCilckSame(ShowStateManager.getInstance().isClickSame());
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                // Consumes this loader's ShowStateManager entry, as onVideoPlayStart does, then
                // records the failure and reports it through onShowFailed.
                @Override
                public void onVideoPlayError(int code, int extra) {
                    ShowStateManager.getInstance().consumeShowWithView(adCacheKey);
                    LogUtils.logi(logTag, "KuaiShouLoader1 onVideoPlayError code=" + code + ",extra=" + extra);
                    recordShowFailure(code + "-extra=" + extra);
                    onShowFailed(code, "onVideoPlayError, extra=" + extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.logi(logTag, "KuaiShouLoader1 onVideoPlayEnd");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                // Consuming the show entry returns a flag that is stored as the show-with-view
                // state in statBean before onAdShowed fires.
                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(logTag, "KuaiShouLoader1 onVideoPlayStart");
                    boolean isCacheShowing = ShowStateManager.getInstance().consumeShowWithView(adCacheKey);
                    statBean.setIsShowWithView(isCacheShowing);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                // Only reward type 1 is forwarded, as an empty ExtraRewardInfo and only to an
                // ExtendedAdListener; any other type is just logged.
                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int rewardType) {
                    LogUtils.logi(logTag, "KuaiShouLoader1 onExtraRewardVerify type " + rewardType);
                    if (rewardType == 1) {
                        if (adListener != null && adListener instanceof ExtendedAdListener) {
                            ((ExtendedAdListener) adListener).onAdExtraReward(new ExtraRewardInfo());
                        }
                    } else {
                        LogUtils.logw(logTag, "KuaiShouLoader1 onExtraRewardVerify：" + rewardType + " 类型检验失败，不属于发放点击奖励类型，不上报埋点");
                    }
                }

                @Override
                public void onRewardVerify() {
                    LogUtils.logi(logTag, "KuaiShouLoader1 onRewardVerify");
                    if (adListener != null) {
                        adListener.onStimulateSuccess();
                    }
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    LogUtils.logi(logTag, "KuaiShouLoader1 onVideoSkipToEnd");
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }
            });
            //播放策略配置
            KsVideoPlayConfig videoConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // Mode 0 keeps the SDK's default sound, mode 1 mutes, and any other non-zero value
            // enables sound.
            if (videoMuteMode != 0) {
                boolean isMuted = videoMuteMode == 1;
                videoConfig.setVideoSoundEnable(!isMuted);
            }
            // Registered before showRewardVideoAd, so the start and error callbacks have an entry
            // to consume.
            ShowStateManager.getInstance().startShow(adCacheKey, activityClassNames);
            kuaiShouRewardAd.showRewardVideoAd(activity, videoConfig);
        } else {
            recordShowFailure("ad is null or not enable");
            onShowFailed(-1, "ad is null or not enable");
        }
    }

    /**
     * This loader takes part in bidding and is rewardable.
     */
    @Override
    protected boolean supportsBidding() {
        return true;
    }

    @Override
    public boolean isRewardable() {
        return true;
    }

    /**
     * Reads the SDK ad's private mAdInfo field by reflection. It throws if the field is absent or
     * if no ad has been loaded.
     */
    @Override
    protected Object getAdInfo() throws Throwable {
        Field mAdInfoField = kuaiShouRewardAd.getClass().getDeclaredField("mAdInfo");
        mAdInfoField.setAccessible(true);
        return (AdInfo) mAdInfoField.get(kuaiShouRewardAd);
    }

    /**
     * The load request runs inside runLoadTask rather than directly on the calling thread.
     */
    @Override
    protected void startLoad() {
        runLoadTask(()->{
            loadRewardVideo();
        });
    }
}
