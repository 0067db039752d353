/*
 * Loads and shows a full-screen video through the SDK's TTAdNative, with bidding support from
 * BiddingAdLoader. buildAdSlot is shared: getBidUrl turns it into a bidding token, and startLoad
 * uses it to request the ad. When bidAdm is non-empty, the slot carries it through withBid. On
 * load, the ad is stored, its request ids are recorded, and an interaction listener is built and
 * attached. showAd re-attaches that listener and a fresh download listener before playing. Load
 * errors call loadNext and then record the failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.polestar.core.adcore.ad.controller.VideoPlayRecorder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TouTiaoFullScreenVideoLoader extends BiddingAdLoader {

    /**
     * Set when the load callback delivers an ad; showAd does nothing while it is null.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built in the load callback and kept so showAd can attach the same listener again.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TouTiaoFullScreenVideoLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String srcName) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, srcName);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected boolean supportsBidding() {
        return true;
    }

    /**
     * Builds the same slot used for loading and asks the SDK for a bidding token from it.
     */
    @Override
    protected String getBidUrl() {
        AdSlot adSlot = buildAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 8);
    }

    /**
     * Returns without recording anything when there is no ad or no activity. Otherwise the
     * listeners are re-attached right before the show call.
     */
    @Override
    protected void showAd(Activity activity) {
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    /**
     * Uses a fixed 500 by 500 express size, deep links and orientation 1. bidAdm is added only
     * when non-empty, and the builder then passes through applyPrimeRit before build.
     */
    private AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyPrimeRit(builder);
        return builder.build();
    }

    /**
     * Each call builds a fresh slot, so the current bidAdm value is part of this request.
     */
    @Override
    protected void startLoad() {
        AdSlot adSlot = buildAdSlot();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(logTag, toString() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + codeId + StringDecoder.decode("") + i + StringDecoder.decode("") + s);
                loadNext();
                recordLoadFailure(i + StringDecoder.decode("") + s);
            }

            // The download and interaction listeners are attached before onAdLoaded is reported,
            // so the ad is fully wired when listeners learn it is ready.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(logTag, toString() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + codeId);
                fullScreenAd = ad;
                recordRequestIds(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AdDownloadListener(TouTiaoFullScreenVideoLoader.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // Records the show in VideoPlayRecorder under the request id, or an empty id
                    // when requestParams is null.
                    @Override
                    public void onAdShow() {
                        //广告展示
                        LogUtils.logi(logTag, StringDecoder.decode("") + positionId + StringDecoder.decode("") + codeId);
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        VideoPlayRecorder.get(context).recordShow(requestParams != null ? requestParams.getRequestId() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    // Closing reports onRewardFinish before onAdClosed.
                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener != null){
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                    }

                    // Also marks completion in VideoPlayRecorder after listeners are told.
                    @Override//视频播放完成回调
                    public void onVideoComplete() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        VideoPlayRecorder.get(context).recordComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            // Neither cache callback acts; the no-argument form only logs.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(logTag, toString() + StringDecoder.decode(""));
            }
        });
    }

    /**
     * Reads a private field of the ad by reflection, then invokes a declared no-argument method on
     * that object and casts the result to JSONObject. A missing member or a null ad surfaces as a
     * thrown exception.
     */
    @Override
    protected JSONObject getAdInfo() throws Throwable {
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object obj = field.get(fullScreenAd);

        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(obj);
    }
}
