/*
 * Loads and shows a unified interstitial ad through the ad SDK, building on
 * GdtRewardVideoBaseLoader. startLoad needs a non-null activity; without one it fails over with
 * loadNext and records the reason. Otherwise it builds a listener that, on receive, applies price
 * and request id, sets adLoaded, tells adListener and attaches a media listener for video events,
 * while a no-ad result reports, fails over and records. The one interstitialAd instance is shared
 * by showAd, destroy, the win and loss notices and getAdInfo, which walks private fields by
 * reflection to reach a JSON object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.CoreConfig;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.base.utils.log.LogUtils;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialLoader extends GdtRewardVideoBaseLoader {

    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfig, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfig, adListener, loaderAdListener, appId);
    }

    @Override
    protected JSONObject getAdInfo() throws Throwable {
        JSONObject result = null;
        // A chain of reflective field reads in which each step reads a field of the previous
        // object. The first read uses the class two levels above interstitialAd's class, and the
        // last uses adDisplayManager's superclass. A null anywhere in the chain, including
        // interstitialAd before startLoad, throws on getClass and passes to the caller.
        Object unifiedInterstitialAD = ReflectUtils.getFieldValue(interstitialAd,interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
        Object unifiedInterstitialADData = ReflectUtils.getFieldValue(unifiedInterstitialAD,unifiedInterstitialAD.getClass(),StringDecoder.decode(""));
        Object videoAdPlayer = ReflectUtils.getFieldValue(unifiedInterstitialADData,unifiedInterstitialADData.getClass(),StringDecoder.decode(""));
        Object adDisplayManager = ReflectUtils.getFieldValue(videoAdPlayer,videoAdPlayer.getClass(),StringDecoder.decode(""));
        result = (JSONObject) ReflectUtils.getFieldValue(adDisplayManager,adDisplayManager.getClass().getSuperclass(), StringDecoder.decode(""));
        return result;
    }

    @Override
    public boolean isInterstitial() {
        return true;
    }


    @Override
    protected void reportLoadStart(String winPkg, int winPrice) {
        // A loss notice is sent only once an ad object exists. It carries the winning price, 1 as
        // the second argument, and the winning package.
        if (interstitialAd != null){
            LogUtils.logd(logTag,StringDecoder.decode("") + getSource().getSourceType()+StringDecoder.decode("")+positionId+StringDecoder.decode("")+winPkg+StringDecoder.decode("")+winPrice);
            interstitialAd.sendLossNotification(winPrice, 1, winPkg);
        }
    }

    @Override
    protected void reportLoadEnd() {
        // A win notice carrying the stored winPrice is sent only when an ad object exists.
        LiteAbstractAD ad = interstitialAd;
        if (ad != null){
            ad.sendWinNotification(winPrice);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is destroyed if startLoad created one.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected void showAd(Activity activity) {
        if (interstitialAd != null) {
            // Does nothing until startLoad has created the ad object.
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void startLoad() {
        // The ad is constructed from an Activity, so a missing activity ends this attempt. The
        // next loader is tried, the reason is recorded, and in debug mode a toast shows the scene
        // id with the reason.
        if (activity == null){
            String reason = StringDecoder.decode("");
            LogUtils.logi(logTag,reason);
            loadNext();
            recordLoadFailure(reason);
            if (CoreConfig.getInstance().isDebugMode()){
                Toast.makeText(context, StringDecoder.decode("")+sceneAdId+" "+reason, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.logi(null, StringDecoder.decode(""));
                // Price and request id are applied before adLoaded is set and listeners are told,
                // so code reacting to onAdLoaded already sees them.
                applyPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                applyRequestId(interstitialAd.getExtraInfo());
                adLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after the ad is received. Among its
                // callbacks, only onVideoComplete reaches adListener; the others just log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        LogUtils.logi(null,StringDecoder.decode("")+l);
                    }

                    @Override
                    public void onVideoStart() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                        if (adListener != null){
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // The error message and code are appended only when adError is non-null.
                        LogUtils.logi(null,StringDecoder.decode("")+(adError!= null? StringDecoder.decode("")+adError.getErrorMsg()+StringDecoder.decode("")+adError.getErrorCode():""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.logi(null,StringDecoder.decode(""));
                    }
                });
            }

            @Override
            public void onADExposure() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                LogUtils.logi(null, StringDecoder.decode(""));
                if (adListener != null) {
                    // Close reports onRewardFinish first and then onAdClosed, matching the
                    // full-screen video loader.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onADOpened() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }

            @Override
            public void onNoAD(AdError adError) {
                // Reports with an empty string, 0 and 3, then fails over to the next loader and
                // records the code and message.
                reportUrl("",0, 3);
                LogUtils.logi(null, StringDecoder.decode("") + adError.getErrorMsg());
                loadNext();
                recordLoadFailure( adError.getErrorCode()+ StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onVideoCached() {
                LogUtils.logi(null, StringDecoder.decode(""));
            }
        };

        // A null or empty bidResponseId uses the three-argument constructor. Otherwise the
        // five-argument form carries the id, with null as its fourth argument.
        if (TextUtils.isEmpty(bidResponseId)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, bidResponseId);
        }
        // Loading starts only after interstitialAd is assigned, because the listener callbacks
        // read that field.
        interstitialAd.loadFullScreenAD();
    }
}
