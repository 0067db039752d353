/*
 * Loads a full-screen video ad from one SDK and reports it as an interaction ad. Bidding is turned
 * off, but getBidUrl can still return a bidding token built from the ad slot. When startLoad
 * succeeds, it stores the ad, records request ids from the ad's media extra info, and builds an
 * interaction listener that forwards events to AdListener and VideoPlayRecorder. It stores that
 * listener in a field so that showAd can attach it again, along with a new download listener, just
 * before showing. destroy drops the ad reference.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

import org.json.JSONObject;

public class ToutiaoFullScreenLoader extends BiddingAdLoader {
    private TTFullScreenVideoAd ttFullScreenAd;
    /**
     * Built in the load callback and kept here, because showAd sets it on the ad again before
     * every show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public ToutiaoFullScreenLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, appId);
    }

    @Override
    protected boolean supportsBidding() {
        return false;
    }

    @Override
    protected String getBidUrl() {
        // Returns the SDK's bidding token for the same slot that startLoad requests. The true flag
        // and the number 8 are passed to the SDK unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
    }

    // Reads the ad's internal data object via reflection and asks it for its JSON form.
    @Override
    protected JSONObject getAdInfo() throws Throwable {
        // Reads a private field of the loaded ad and calls a no-argument method on its value,
        // which must return a JSONObject. This throws if no ad is loaded or either member is
        // missing.
        Field declaredField = this.ttFullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.ttFullScreenAd);
        Class<?> cls = obj.getClass();
        Class[] paramTypes = new Class[0];
        return (JSONObject) cls.getDeclaredMethod(StringDecoder.decode(""), paramTypes).invoke(obj, new Object[0]);
    }

    @Override
    protected void showAd(Activity activity) {
        // With no loaded ad or no activity this returns without notifying any listener.
        if (this.ttFullScreenAd != null && activity != null) {
            this.ttFullScreenAd.setDownloadListener(new AdDownloadListener(this));
            this.ttFullScreenAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            // The ad is shown with the GAME_GIFT_BONUS scene and no custom scene text.
            this.ttFullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void startLoad() {
        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String str) {
                LogUtils.loge(logTag, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + i + StringDecoder.decode("") + str);
                // Moves to the next loader, then records the SDK code and message.
                loadNext();
                recordLoadFailure(i + StringDecoder.decode("") + str);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(logTag, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                ToutiaoFullScreenLoader.this.ttFullScreenAd = ad;
                // Records request ids from the ad's media extra info before any listener is told
                // that the ad has loaded.
                recordRequestIds(ttFullScreenAd.getMediaExtraInfo());
                ttFullScreenAd.setDownloadListener(new AdDownloadListener(ToutiaoFullScreenLoader.this));
                ToutiaoFullScreenLoader.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Records the show under the request id, or under an empty string when
                        // there are no request params.
                        VideoPlayRecorder.get(context).recordShow(requestParams != null ? requestParams.getRequestId() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            // Closing the ad reports the reward as finished and then the ad as
                            // closed, in that order.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The recorder counts completed plays, separately from the listener's
                        // onVideoFinish.
                        VideoPlayRecorder.get(context).recordComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(logTag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // Sets the listener here as well as in showAd, so events are forwarded even before
                // showAd runs.
                ttFullScreenAd.setFullScreenVideoAdInteractionListener(ToutiaoFullScreenLoader.this.interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(logTag, toString() + StringDecoder.decode(""));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.ttFullScreenAd != null) {
            this.ttFullScreenAd = null;
        }
    }
}
