/*
 * Loads and shows a rewarded video through the SDK's RewardVideoAd and turns its callbacks into
 * the shared AdListener events of AbstractAdLoader. startLoad creates the ad object, configures it
 * and calls load. A finished video download reports the ad as loaded, setting an eCPM first when
 * the loader is in a bidding group. Any load failure records the reason and moves on with
 * loadNext. showAd plays the stored ad, the show callback reports a bidding win to the SDK, and
 * onBiddingLost reports a loss with the auction price. rewardVideoAd is the only state, and
 * startLoad must create it before showAd runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.base.utils.log.LogUtils;

import java.util.HashMap;

public class BaiduRewardVideoLoader extends AbstractAdLoader {

    /**
     * Set by startLoad and null before that, so onBiddingLost sends no report in that case.
     */
    private RewardVideoAd rewardVideoAd;

    public BaiduRewardVideoLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String srcName) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, srcName);
    }

    /**
     * Runs the base loss handling first. Then, only if an ad object exists, it sends the SDK the
     * auction price string and the extras built from the winning loader.
     */
    @Override
    protected void onBiddingLost(AdLoader sourceAdLoader) {
        super.onBiddingLost(sourceAdLoader);
        if (rewardVideoAd != null) {
            String auctionPriceString = getAuctionPriceString();
            HashMap<String, Object> extras = getBiddingLossExtras(sourceAdLoader);
            LogUtils.logd(logTag, "平台：" + getSource().getSourceType() + "，代码位：" + codeId + " 回传媒体竞价失败，" + auctionPriceString + ", 回传信息：" + extras.toString());
            rewardVideoAd.biddingFail(auctionPriceString, extras);
        }
    }

    /**
     * Plays the ad that startLoad built. The activity argument is not used, because the SDK object
     * was built with the loader's context.
     */
    @Override
    protected void showAd(Activity activity) {
        rewardVideoAd.show();
    }

    /**
     * Builds a new RewardVideoAd for codeId, replacing any earlier one, and starts its load; the
     * outcome arrives through the listener below.
     */
    @Override
    protected void startLoad() {
        rewardVideoAd = new RewardVideoAd(context, codeId, new RewardVideoAd.RewardVideoAdListener() {
            // This callback is the loaded signal. For bidding-group loaders only, the eCPM level
            // string is parsed into the price before listeners hear that the ad is ready.
            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(logTag, "BaiduLoader6 onVideoDownloadSuccess");
                if (isInBiddingGroup()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setEcpm(ecpm);
                }
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            // A failed video download is handled like a load failure: the reason is recorded and
            // the next source is tried.
            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(logTag, "BaiduLoader6 onVideoDownloadFailed");
                recordLoadFailure("BaiduLoader6 onVideoDownloadFailed");
                loadNext();
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(logTag, "BaiduLoader6 playCompletion");
                if(adListener != null){
                    adListener.onVideoFinish();
                }
            }

            // A show is reported back to the SDK as a bidding win, using the same eCPM level the
            // ad reported.
            @Override
            public void onAdShow() {
                LogUtils.logi(logTag, "BaiduLoader6 onAdShowed");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    LogUtils.logd(logTag, "平台：" + getSource().getSourceType() + "，代码位：" + codeId + " 回传媒体竞价成功，ecpm：" + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(logTag, "BaiduLoader6 onAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }


            @Override
            public void onAdFailed(String msg) {
                LogUtils.loge(logTag, "BaiduLoader6 onAdFailed " + msg);
                recordLoadFailure(msg);
                loadNext();
            }

            // onRewardFinish fires on every verification. onStimulateSuccess follows only when the
            // flag is true, so a false flag ends the reward without granting it.
            @Override
            public void onRewardVerify(boolean b) {
                LogUtils.logi(logTag, "BaiduLoader6 onRewardFinish " + b);
                if(adListener != null){
                    adListener.onRewardFinish();
                    if (b) {
                        LogUtils.logi(logTag, "BaiduLoader6 onStimulateSuccess ");
                        adListener.onStimulateSuccess();
                    }
                }

            }

            // A skip maps to onSkippedVideo; the float argument is ignored here and in onAdClose.
            @Override
            public void onAdSkip(float v) {
                LogUtils.logi(logTag, "BaiduLoader6 onAdClosed");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onAdClose(float v) {
                LogUtils.logi(logTag, "BaiduLoader6 onAdClosed");
                if(adListener!=null){
                    adListener.onAdClosed();
                }
            }

            // No listener call here, because loaded is signalled only once the video has
            // downloaded.
            @Override
            public void onAdLoaded() {
                LogUtils.logi(logTag, "BaiduLoader6 onAdLoaded");
            }
        }, false);

        // These settings are applied before load() starts the request.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());//用户id
        rewardVideoAd.setExtraInfo(getMediaExtra());//设置开发者自定义的激励的关键信息
        rewardVideoAd.load();
    }

    @Override
    protected boolean supportsBidding() {
        return true;
    }

}
