/*
 * Loads and shows a Baidu full-screen video ad for the loader pipeline and turns its SDK callbacks
 * into AdListener events. startLoad creates the SDK ad object and starts loading. The loaded event
 * is raised only once the video has downloaded, after the eCPM has been stored for bidding. On
 * failure the reason is recorded and control passes to the next loader through loadNext. Bidding
 * outcomes go back to the SDK: success when shown, failure with the auction price when another
 * loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.utils.log.LogUtils;

import java.util.HashMap;

public class BaiduFullScreenVideoLoader extends AbstractAdLoader {

    private FullScreenVideoAd fullScreenVideoAd;

    public BaiduFullScreenVideoLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, appId);
    }

    @Override
    protected void onBiddingLost(AdLoader winner) {
        super.onBiddingLost(winner);
        if (fullScreenVideoAd != null) {
            String auctionPriceString = getAuctionPriceString();
            HashMap<String, Object> extras = getBiddingLossExtras(winner);
            LogUtils.logd(logTag,""+getSource().getSourceType()+""+codeId+""+auctionPriceString+""+extras.toString());
            fullScreenVideoAd.biddingFail(auctionPriceString, extras);
        }
    }

    @Override
    protected void showAd(Activity container) {
        fullScreenVideoAd.show();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void startLoad() {
        // The last constructor argument is passed as false. The callbacks read fullScreenVideoAd,
        // which is assigned here before load() runs.
        fullScreenVideoAd = new FullScreenVideoAd(context, codeId, new FullScreenVideoAd.FullScreenVideoAdListener(){

            @Override
            public void onAdShow() {
                LogUtils.logi(BaiduFullScreenVideoLoader.this.logTag, "BaiduLoader14 onAdShowed");
                if (BaiduFullScreenVideoLoader.this.adListener != null) {
                    BaiduFullScreenVideoLoader.this.adListener.onAdShowed();
                }
                // Showing counts as winning the bid, and the ad's own eCPM level is reported back
                // as the price.
                if(fullScreenVideoAd!=null){
                    LogUtils.logd(BaiduFullScreenVideoLoader.this.logTag,""+getSource().getSourceType()+""+BaiduFullScreenVideoLoader.this.codeId  +""+fullScreenVideoAd.getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(BaiduFullScreenVideoLoader.this.logTag, "BaiduLoader14 onAdClicked");
                if (BaiduFullScreenVideoLoader.this.adListener != null) {
                    BaiduFullScreenVideoLoader.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                LogUtils.logi(BaiduFullScreenVideoLoader.this.logTag, "BaiduLoader14 onAdClosed");
                if (BaiduFullScreenVideoLoader.this.adListener != null) {
                    BaiduFullScreenVideoLoader.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                LogUtils.loge(BaiduFullScreenVideoLoader.this.logTag, "BaiduLoader14 onAdFailed " + reason);


                // The failure is recorded before loadNext, so the reason is stored before the next
                // loader takes over.
                BaiduFullScreenVideoLoader.this.recordLoadFailure(reason);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(BaiduFullScreenVideoLoader.this.logTag, "BaiduLoader14 onVideoDownloadSuccess");
                // In a bidding group the parsed eCPM is set before onAdLoaded is raised, so it is
                // already in place for listeners; outside a group it is left untouched.
                if (isInBiddingGroup()){
                 double ecpm = parseEcpm(fullScreenVideoAd.getECPMLevel());
                 BaiduFullScreenVideoLoader.this.setEcpm(ecpm);
                }
                if (BaiduFullScreenVideoLoader.this.adListener != null) {
                    // Load success is raised here rather than in onAdLoaded, so the ad counts as
                    // loaded only once its video has downloaded.
                    BaiduFullScreenVideoLoader.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(BaiduFullScreenVideoLoader.this.logTag, "BaiduLoader14 playCompletion");
                if (BaiduFullScreenVideoLoader.this.adListener != null) {
                    BaiduFullScreenVideoLoader.this.adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdLoaded() {
                // This only logs; the loaded event comes from onVideoDownloadSuccess.
                LogUtils.logi(BaiduFullScreenVideoLoader.this.logTag, "BaiduLoader14 onAdLoaded");
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(BaiduFullScreenVideoLoader.this.logTag, "BaiduLoader14 onVideoDownloadFailed");
                // A failed video download is handled like a load failure: it is recorded and the
                // next loader is tried.
                BaiduFullScreenVideoLoader.this.recordLoadFailure( "BaiduLoader14 onVideoDownloadFailed");
                loadNext();
            }

            @Override
            public void onAdSkip(float playScale) {
                // A skip is forwarded as onSkippedVideo, not as a close.
                LogUtils.logi(BaiduFullScreenVideoLoader.this.logTag, "BaiduLoader14 onAdClosed");
                if (BaiduFullScreenVideoLoader.this.adListener != null) {
                    BaiduFullScreenVideoLoader.this.adListener.onSkippedVideo();
                }
            }
        }, false);
        fullScreenVideoAd.load();
    }
}
