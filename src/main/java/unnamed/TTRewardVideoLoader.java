/*
 * Loads and shows a rewarded video ad through TTAdSdk as a loader that takes part in bidding. On
 * success, startLoad stores the ad, records its request ids, attaches a download listener and an
 * interaction listener, and raises onAdLoaded; an error moves on to the next loader. showAd marks
 * the show in ShowStateManager under this loader's cache key. The interaction callbacks consume
 * that mark and update statBean before forwarding show, click, close, completion, reward and error
 * events to the AdListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.polestar.core.adcore.ad.controller.VideoPlayRecorder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.manager.ShowStateManager;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.ExtendedAdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class TTRewardVideoLoader extends BiddingAdLoader {
    private TTRewardVideoAd rewardVideoAd;
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    private String cacheKey;
    private ArrayList<String> cacheKeys;

    public TTRewardVideoLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, appId);
        // The key combines a decoded prefix, the position type and this object's hashCode, so
        // loaders for the same position type get keys that differ by instance hash. showAd and the
        // show and error callbacks all use this key.
        cacheKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        cacheKeys = new ArrayList<>();
        // startShow receives this single-entry list together with the key.
        cacheKeys.add(StringDecoder.decode(""));
    }

    // Reports the show failure with details when the listener accepts them
    private void notifyShowFailed(int code, String message) {
        // The field is read once, so the type check and the call act on the same listener.
        AdListener listener = adListener;
        if (listener != null) {
            if (listener instanceof ExtendedAdListener) {
                ((ExtendedAdListener) listener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                listener.onAdShowFailed();
            }
        }
    }

    @Override
    protected void showAd(Activity container) {
        // Nothing happens until onRewardVideoAdLoad has stored an ad, or when there is no activity
        // to show in.
        if (rewardVideoAd != null && container != null) {
            // The same listener instance built at load time is attached again before each show.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // The show is marked under cacheKey before the SDK starts, and onAdShow and
            // onVideoError consume this mark through consumeShowWithView.
            ShowStateManager.getInstance().startShow(cacheKey, cacheKeys);
            rewardVideoAd.showRewardVideoAd(container);
        }
    }

    @Override
    protected void startLoad() {
        // Each load builds a new slot and native loader. Both cached-video callbacks are left
        // empty, so success is signalled from onRewardVideoAdLoad alone.
        createAdNative2().loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            //视频资源缓存到本地的回调
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }

            //视频广告素材加载到
            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                LogUtils.logi(TTRewardVideoLoader.this.logTag, TTRewardVideoLoader.this.toString() + StringDecoder.decode("") + TTRewardVideoLoader.this.positionId + StringDecoder.decode("") + TTRewardVideoLoader.this.codeId);
                // The ad is stored first, since showAd, getAdInfo and the interaction listener all
                // read this field.
                rewardVideoAd = ad;
                TTRewardVideoLoader.this.recordRequestIds(ad.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(TTRewardVideoLoader.this));
                // A new listener is built for each loaded ad and kept in a field so showAd can
                // attach it again.
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(TTRewardVideoLoader.this.logTag, StringDecoder.decode("") + TTRewardVideoLoader.this.positionId + StringDecoder.decode("") + TTRewardVideoLoader.this.codeId);
                        // The result of consuming the mark set in showAd is stored in statBean
                        // before onAdShowed fires.
                        boolean isShowWithView = ShowStateManager.getInstance().consumeShowWithView(cacheKey);
                        statBean.setIsShowWithView(isShowWithView);
                        boolean isSameResource = ShowStateManager.getInstance().isSameResource(StringDecoder.decode(""), statBean.getCsjRequestId());
                        statBean.setIsSameResource(isSameResource);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The play recorder gets the request id, or an empty id when requestParams
                        // is absent; onVideoComplete and onVideoError later record completion.
                        VideoPlayRecorder.get(context).recordShow(requestParams != null ? requestParams.getRequestId() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            // The click-same flag is refreshed only when there is a listener to
                            // notify.
                            statBean.setIsCilckSame(ShowStateManager.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, TTRewardVideoLoader.this.toString() + StringDecoder.decode(""));
                        if (adListener != null) {
                            // Closing raises onRewardFinish before onAdClosed, with the click-same
                            // flag refreshed between them.
                            adListener.onRewardFinish();
                            statBean.setIsCilckSame(ShowStateManager.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                    }


                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(TTRewardVideoLoader.this.logTag, TTRewardVideoLoader.this.toString() + StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoPlayRecorder.get(context).recordComplete();
                    }

                    @Override
                    public void onVideoError() {
                        // A video error clears the show mark, counts as a completed play, records
                        // a show failure and reports it with code -500, with details when the
                        // listener is an ExtendedAdListener.
                        ShowStateManager.getInstance().consumeShowWithView(TTRewardVideoLoader.this.cacheKey);
                        LogUtils.logi(TTRewardVideoLoader.this.logTag, TTRewardVideoLoader.this.toString() + StringDecoder.decode("") + TTRewardVideoLoader.this.positionId + StringDecoder.decode("") + TTRewardVideoLoader.this.codeId);
                        VideoPlayRecorder.get(context).recordComplete();
                        TTRewardVideoLoader.this.recordShowFailure(StringDecoder.decode(""));
                        TTRewardVideoLoader.this.notifyShowFailed(-500, StringDecoder.decode(""));
                    }

                    @Override
                    @Deprecated
                    //从广告发出奖励达到发放奖励的条件时触发
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        LogUtils.logi(TTRewardVideoLoader.this.logTag, StringDecoder.decode(""));
                        // onStimulateSuccess fires only when the SDK verifies the reward; the
                        // other arguments are not used.
                        if (adListener != null && rewardVerify) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {


                    }

                    @Override
                    public void onSkippedVideo() {
                        if (TTRewardVideoLoader.this.adListener != null) {
                            TTRewardVideoLoader.this.adListener.onSkippedVideo();
                        }
                    }

                };
                //设置广告事件监听
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.loge(logTag, TTRewardVideoLoader.this.toString() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + codeId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // loadNext runs before the failure is recorded, and the code and message are
                // joined into one reason.
                loadNext();
                recordLoadFailure(code + StringDecoder.decode("") + message);
            }

        });
    }

    @Override
    protected JSONObject getAdInfo() throws Throwable {
        // The field is read from the ad's own runtime class with getDeclaredField, so a field
        // inherited from a superclass would not be found. Any missing member or failed call
        // propagates as the declared Throwable.
        Field mFieldTTNative = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mFieldTTNative.setAccessible(true);
        Object mTTNative = mFieldTTNative.get(rewardVideoAd);
        // Invokes a no-argument declared method on the object held in that field and returns its
        // result cast to JSONObject.
        Method mBiddingMapMethod = mTTNative.getClass().getDeclaredMethod(StringDecoder.decode(""), new Class[]{});
        return (JSONObject) mBiddingMapMethod.invoke(mTTNative);
    }

    @Override
    protected boolean supportsBidding() {
        // Marks this loader as taking part in bidding.
        return true;
    }

    @Override
    protected String getBidUrl() {
        // The token is requested for a newly built slot, not the slot used by startLoad.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(),true,7);
    }
}
