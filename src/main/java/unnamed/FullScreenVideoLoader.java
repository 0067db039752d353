/*
 * Loads and shows one full-screen video ad through the ad SDK's native loader, as a
 * BiddingAdLoader subclass. startLoad requests the ad. On success it stores the ad in
 * fullScreenAd, records request ids, attaches a download listener and builds interactionListener,
 * which forwards show, click, close, completion and skip events to adListener. showAd must follow
 * a successful load, because it does nothing while fullScreenAd is null. getAdInfo reads the
 * loaded ad's internals by reflection, and getBidUrl asks the SDK for a bidding token for the same
 * slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.polestar.core.adcore.ad.controller.VideoPlayRecorder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoLoader extends BiddingAdLoader {
    /**
     * Set only by the success callback. It stays null after an error, and then showAd does
     * nothing.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built in the load callback and applied again in showAd, so it is attached both at load time
     * and right before display.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    public FullScreenVideoLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfig, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context,adRequestConfig,positionConfig,adListener,loaderAdListener,appId);
    }

    @Override
    protected JSONObject getAdInfo() throws Throwable {
        // Needs a prior successful load: with fullScreenAd null this throws NullPointerException,
        // which the throws clause passes to the caller. It reads one private field of the ad
        // object, then invokes a no-argument method on that field's value to get the JSON.
        Class<?> clazz = fullScreenAd.getClass();
        Field field = clazz.getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object ttVideoAdClient = field.get(fullScreenAd);

        Class<?> innerClass = ttVideoAdClient.getClass();
        Method method = innerClass.getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(ttVideoAdClient);
    }

    @Override
    protected void showAd(Activity activity) {
        if (fullScreenAd != null && activity != null){
            // Setting the listener again just before display keeps show, click and close events
            // routed to adListener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    protected void startLoad() {
        TTAdNative adNative = createAdNative2();
        // createAdSlot builds the request here, and getBidUrl uses the same helper for its token.
        adNative.loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(logTag, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // loadNext hands over to the next source before the failure is recorded with its
                // code and message.
                loadNext();
                recordLoadFailure(code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(logTag, toString() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                fullScreenAd = ad;
                // The ad's extra media info supplies the request ids that get recorded.
                recordRequestIds(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoLoader.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(logTag, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The show is recorded under the request id, or under an empty string when
                        // requestParams is null.
                        VideoPlayRecorder.get(context).recordShow(requestParams != null?requestParams.getRequestId():"");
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
                            // Close reports onRewardFinish before onAdClosed, so listeners always
                            // see the two in that order.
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
                        // Completion is recorded only after the listener has been told the video
                        // finished.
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
                // The listener is attached at load time as well as in showAd.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires only after the interaction listener is in place, so a show
                    // started from this callback already has its events wired.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(logTag, toString() + StringDecoder.decode(""));
            }

            // This overload is left empty; only the no-argument variant above logs the cache
            // event.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    @Override
    protected String getBidUrl() {
        // Asks the SDK's ad manager for a bidding token for this slot, passing true and 8 as fixed
        // arguments.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }
}
