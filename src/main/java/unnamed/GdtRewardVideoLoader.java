/*
 * Loads and shows a rewarded video through the RewardVideoAD SDK class for the shared base loader.
 * startLoad builds a listener, creates the ad and calls loadAD. onADLoad records price and request
 * id and reports the load once, after which showAd plays the ad at most once per instance. showAd
 * registers a show with ShowStateManager under placementKey, and onADShow or an error after
 * loading consumes that entry. Bidding results go back to the SDK as a win notice in reportLoadEnd
 * or a loss notice in reportLoadStart.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.manager.ShowStateManager;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.base.utils.log.LogUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class GdtRewardVideoLoader extends GdtRewardVideoBaseLoader {

    /**
     * Set by the first onADLoad. It both blocks repeat load callbacks and decides whether a later
     * onError counts as a show failure or a load failure.
     */
    private boolean isLoaded = false;
    /**
     * Set when a show starts and never cleared in this class, so later showAd calls on the same
     * instance only log.
     */
    private boolean showRequested = false;
    private RewardVideoAD rewardVideoAd;

    /**
     * Key for this instance's entries in ShowStateManager. It is built from a decoded prefix, the
     * position's ad type and this object's hashCode.
     */
    private String placementKey;
    private ArrayList<String> rewardKeys;

    public GdtRewardVideoLoader(Context context, AdRequestConfig mAdRequestConfig, PositionConfigBean.PositionConfigItem positionConfig,
                                AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, mAdRequestConfig, positionConfig, adListener, loaderAdListener, appId);
        // positionConfig must be non-null here, or getAdPositionType throws before the base state
        // is usable.
        placementKey  = StringDecoder.decode("") + positionConfig.getAdPositionType() + hashCode();
        rewardKeys = new ArrayList<>();
        rewardKeys.add(StringDecoder.decode(""));
        rewardKeys.add(StringDecoder.decode(""));
        rewardKeys.add(StringDecoder.decode(""));
        rewardKeys.add(StringDecoder.decode(""));
    }

    @Override
    protected void reportLoadEnd() {
        // The win notice is sent only after startLoad has created the ad, using the inherited
        // winPrice.
        if(rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void showAd(Activity activity) {
        //重复请求处理
        if(showRequested) { //当前实例有另一个展示请求未完成
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }
        if (rewardVideoAd != null) {
            // An ad the SDK reports as already shown is not replayed. startShow is registered
            // before showAD so that onADShow can consume the entry.
            if(!rewardVideoAd.hasShown()) {
                showRequested = true;
                ShowStateManager.getInstance().startShow(placementKey, rewardKeys);
                rewardVideoAd.showAD();
            } else {
                LogUtils.logw(null, StringDecoder.decode(""));
            }
        }
    }

    @Override
    protected void startLoad() {
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener(){

            @Override
            public void onADExpose() {
                LogUtils.logd(logTag,GdtRewardVideoLoader.this.toString()+StringDecoder.decode("")+ sceneAdId+StringDecoder.decode("")+positionId);
            }

            @Override
            public void onADClick() {
                LogUtils.logd(logTag, StringDecoder.decode(""));
                if(adListener != null) {
                    // Click sameness is stored on statBean before the listener hears of the click.
                    statBean.setIsCilckSame(ShowStateManager.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.logd(logTag,GdtRewardVideoLoader.this.toString()+StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                LogUtils.logd(logTag, GdtRewardVideoLoader.this.toString()+StringDecoder.decode(""));
                if (adListener != null) {
                    // On close the reward finish is reported first, then click state is recorded,
                    // then the close event fires.
                    adListener.onRewardFinish();
                    statBean.setIsCilckSame(ShowStateManager.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLoad() {
                LogUtils.logd(logTag,GdtRewardVideoLoader.this.toString()+StringDecoder.decode("")+ sceneAdId+StringDecoder.decode("")+positionId);
                if(isLoaded){ //防止多次回调
                    return;
                }
                isLoaded = true;
                // Price and request id are applied before adLoaded is set and onAdLoaded fires, so
                // listeners see them.
                applyPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyRequestId(rewardVideoAd.getExtraInfo());
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onError(AdError adError) {
                // These defaults only matter for logging. With a null error, the branches below do
                // nothing.
                int errorCode = 500;
                String errorMessage = "";
                if (null != adError) {
                    errorCode = adError.getErrorCode();
                    errorMessage = adError.getErrorMsg();

                }
                LogUtils.logd(logTag, GdtRewardVideoLoader.this.toString()+StringDecoder.decode("")+ sceneAdId+StringDecoder.decode("")+positionId+StringDecoder.decode("")+ (adError != null? adError.getErrorMsg():""));
                if (adError != null) {
                    if(isLoaded) { //已经load成功后，error当成展示error处理
                        // onADShow will not fire on this path, so the entry that showAd registered
                        // is consumed here instead.
                        ShowStateManager.getInstance().consumeShowWithView(placementKey);
                        recordShowFailure(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        notifyShowFailed(errorCode, errorMessage);
                    } else {
                        // The failed load is reported and recorded, and loadNext passes control to
                        // the next loader.
                        reportUrl("",0, 3);
                        recordLoadFailure(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        loadNext();
                    }
                }

            }

            @Override
            public void onVideoCached() {
                LogUtils.logd(logTag,GdtRewardVideoLoader.this.toString()+StringDecoder.decode(""));

            }

            @Override
            public void onADShow() {
                LogUtils.logd(logTag,GdtRewardVideoLoader.this.toString()+StringDecoder.decode("")+ sceneAdId+StringDecoder.decode("")+positionId);
                // Consuming this instance's entry yields the show-with-view flag stored on
                // statBean.
                boolean mShowWithView = ShowStateManager.getInstance().consumeShowWithView(placementKey);
                statBean.setIsShowWithView(mShowWithView);
                boolean isSameResource = ShowStateManager.getInstance().isSameResource(StringDecoder.decode(""), statBean.getPlacementRequestId());
                statBean.setIsSameResource(isSameResource);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
            @Override
            public void onReward(Map<String, Object> map) {
                LogUtils.logd(logTag,GdtRewardVideoLoader.this.toString()+StringDecoder.decode(""));
                // The reward value is only logged. onStimulateSuccess fires whatever it holds, and
                // map is assumed non-null.
                Object rewardStatus = map.get(StringDecoder.decode(""));
                LogUtils.logd(logTag,GdtRewardVideoLoader.this.toString()+rewardStatus);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }
        };
        // The ad is assigned before loadAD so that onADLoad can read its price and extra info.
        rewardVideoAd = createRewardVideoAd(context, positionId, rewardVideoADListener, appId);
        rewardVideoAd.loadAD();
    }

    @Override
    protected JSONObject getAdInfo() throws Throwable{
        // walks a chain of reflected fields down to the ad's extra info
        Object first = ReflectUtils.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object second = ReflectUtils.getFieldValue(first, first.getClass(), StringDecoder.decode(""));
        Object third = ReflectUtils.getFieldValue(second, second.getClass(), StringDecoder.decode(""));
        Object fourth = ReflectUtils.getFieldValue(third, third.getClass().getSuperclass(), StringDecoder.decode(""));
        return (JSONObject) fourth;
    }

    @Override
    public boolean hasActivity() {
        // Constant capability flag: this loader always needs an Activity to show.
        return true;
    }

    @Override
    protected boolean supportsVideoCache() {
        return true;
    }
    @Override
    public boolean supportsWinNotice() {
        return true;
    }
    @Override
    protected void reportLoadStart(String winPkg, int winPrice) {
        // Without a created ad there is nothing to notify. Otherwise the SDK gets the winning
        // price, reason code 1 and the winner's package.
        if(rewardVideoAd != null) {
            LogUtils.logd(logTag, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + winPkg + StringDecoder.decode("") + winPrice);
            rewardVideoAd.sendLossNotification(winPrice, 1, winPkg);

        }
    }
}
