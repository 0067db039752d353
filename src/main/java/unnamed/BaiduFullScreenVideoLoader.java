package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.utils.log.LogUtils;

import java.util.HashMap;

public class BaiduFullScreenVideoLoader extends AbstractAdLoader {

    private FullScreenVideoAd fullScreenVideoAd;

    public BaiduFullScreenVideoLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, com.polestar.core.adcore.core.r adListener, com.polestar.core.adcore.core.p loaderCallback, String configControlId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderCallback, configControlId);
    }

    @Override
    protected void notifyBiddingFail(AdLoader adLoader) {
        super.notifyBiddingFail(adLoader);
        if (fullScreenVideoAd != null) {
            String bidId = getBidId();
            HashMap winNoticeParams = getBiddingMap(adLoader);
            LogUtils.logd(tag,""+getAdInfo().getSourceType()+""+adId+""+bidId+""+winNoticeParams.toString());
            fullScreenVideoAd.biddingFail(bidId, winNoticeParams);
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
    protected void loadAd() {
        fullScreenVideoAd = new FullScreenVideoAd(context, adId, new FullScreenVideoAd.FullScreenVideoAdListener(){

            @Override
            public void onAdShow() {
                LogUtils.logi(BaiduFullScreenVideoLoader.this.tag, "BaiduLoader14 onAdShowed");
                if (BaiduFullScreenVideoLoader.this.adListener != null) {
                    BaiduFullScreenVideoLoader.this.adListener.onAdShowed();
                }
                if(fullScreenVideoAd!=null){
                    LogUtils.logd(BaiduFullScreenVideoLoader.this.tag,""+getAdInfo().getSourceType()+""+BaiduFullScreenVideoLoader.this.adId  +""+fullScreenVideoAd.getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.logi(BaiduFullScreenVideoLoader.this.tag, "BaiduLoader14 onAdClicked");
                if (BaiduFullScreenVideoLoader.this.adListener != null) {
                    BaiduFullScreenVideoLoader.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float playScale) {
                LogUtils.logi(BaiduFullScreenVideoLoader.this.tag, "BaiduLoader14 onAdClosed");
                if (BaiduFullScreenVideoLoader.this.adListener != null) {
                    BaiduFullScreenVideoLoader.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                LogUtils.loge(BaiduFullScreenVideoLoader.this.tag, "BaiduLoader14 onAdFailed " + reason);


                BaiduFullScreenVideoLoader.this.notifyLoadFailed(reason);
                finishLoading();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(BaiduFullScreenVideoLoader.this.tag, "BaiduLoader14 onVideoDownloadSuccess");
                if (isBiddingEnabled()){
                 double ecpm = convertEcpmToPrice(fullScreenVideoAd.getECPMLevel());
                 BaiduFullScreenVideoLoader.this.notifyPrice(ecpm);
                }
                if (BaiduFullScreenVideoLoader.this.adListener != null) {
                    BaiduFullScreenVideoLoader.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void playCompletion() {
                LogUtils.logi(BaiduFullScreenVideoLoader.this.tag, "BaiduLoader14 playCompletion");
                if (BaiduFullScreenVideoLoader.this.adListener != null) {
                    BaiduFullScreenVideoLoader.this.adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdLoaded() {
                LogUtils.logi(BaiduFullScreenVideoLoader.this.tag, "BaiduLoader14 onAdLoaded");
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.loge(BaiduFullScreenVideoLoader.this.tag, "BaiduLoader14 onVideoDownloadFailed");
                BaiduFullScreenVideoLoader.this.notifyLoadFailed( "BaiduLoader14 onVideoDownloadFailed");
                finishLoading();
            }

            @Override
            public void onAdSkip(float playScale) {
                LogUtils.logi(BaiduFullScreenVideoLoader.this.tag, "BaiduLoader14 onAdClosed");
                if (BaiduFullScreenVideoLoader.this.adListener != null) {
                    BaiduFullScreenVideoLoader.this.adListener.onSkippedVideo();
                }
            }
        }, false);
        fullScreenVideoAd.load();
    }
}
