// Stand-in for the ad core's loader base (an ad service, not served): the fields, hooks and helpers that
// the network loaders stand on, and the calls the host makes (load, show, auction result, destroy).
package com.polestar.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.AdLoaderParams;
import com.polestar.core.adcore.core.ExtendedAdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.adcore.core.bean.AdStatBean;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.core.bean.ExtraRewardInfo;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.utils.log.LogUtils;
import com.polestar.core.base.utils.thread.ThreadUtils;

import java.util.UUID;

import unnamed.AdRequestConfig;

public abstract class AdLoader {
    private static int loadCount;

    protected final String logTag = getClass().getSimpleName();
    protected final Context context;
    protected final String codeId;
    protected final String positionId;
    protected final String appId;
    protected final AdListener adListener;
    protected final AdStatBean statBean = new AdStatBean();
    protected final int loadMode;
    protected final int videoMuteMode;
    protected final String sessionId = UUID.randomUUID().toString();
    protected final String primeRit;
    protected int adLoadSeq;
    protected String sceneAdId;
    protected AdLoaderParams requestParams;
    protected boolean adLoaded;
    protected boolean destroyed;
    // a bid from the server: its id, price and notice URLs
    protected String bidResponseId;
    protected Double bidPrice;
    protected double bidEcpm;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    // the auction's result, as the host tells it (prices in cents where int)
    protected AdLoader competitorLoader;
    protected double auctionPrice;
    protected int winPrice;
    protected int secondPrice;
    protected int biddingPrice;

    private final AdRequestConfig source;
    private final LoaderAdListener loaderAdListener;
    private final boolean inBiddingGroup;
    private double ecpm;
    private String loadFailureMessage;

    protected AdLoader(Context context, AdRequestConfig source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        this.context = context;
        this.source = source;
        this.codeId = positionConfigItem.getAdId();
        this.positionId = positionConfigItem.getAdPositionId();
        this.primeRit = codeId;
        this.inBiddingGroup = positionConfigItem.isBidding();
        this.loadMode = positionConfigItem.getLoadMode();
        this.videoMuteMode = positionConfigItem.getVideoMuteMode();
        this.adListener = adListener == null ? null : new HostListener(adListener);
        this.loaderAdListener = loaderAdListener;
        this.appId = appId;
    }

    // ---- calls the host makes

    public void setRequestParams(AdLoaderParams requestParams) {
        this.requestParams = requestParams;
        this.sceneAdId = requestParams.getSceneAdId();
    }

    public void load() {
        adLoadSeq = ++loadCount;
        doLoad();
    }

    public void show(Activity activity) {
        showAd(activity);
    }

    /** The host tells the loader how its auction against {@code other} ended. */
    public void notifyAuctionResult(boolean won, AdLoader other) {
        competitorLoader = other;
        auctionPrice = other != null ? other.getEcpm() : 0;
        if (won) {
            winPrice = (int) Math.round(ecpm * 100);
            secondPrice = (int) Math.round(auctionPrice * 100);
            onLoaderEnd(other);
            sendWinNotice();
        } else {
            biddingPrice = (int) Math.round(auctionPrice * 100);
            onBiddingLost(other);
            sendLossNotice();
        }
    }

    public void destroy() {
        destroyed = true;
    }

    /** The host hands an ad's request and response info through the loader, which may wrap them. */
    public unnamed.AdInfoBase handOnRequestInfo(unnamed.AdInfoBase adInfoBase) {
        return wrapRequestInfo(adInfoBase);
    }

    public unnamed.AdResponseBase handOnResponseInfo(unnamed.AdResponseBase adResponseBase) {
        return wrapResponseInfo(adResponseBase);
    }

    protected unnamed.AdInfoBase wrapRequestInfo(unnamed.AdInfoBase adInfoBase) {
        return adInfoBase;
    }

    protected unnamed.AdResponseBase wrapResponseInfo(unnamed.AdResponseBase adResponseBase) {
        return adResponseBase;
    }

    public AdRequestConfig getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSourceId() {
        return source.getSourceType();
    }

    public double getEcpm() {
        return ecpm;
    }

    public boolean isInterstitial() {
        return false;
    }

    public boolean hasActivity() {
        return false;
    }

    public boolean isPreloadable() {
        return false;
    }

    public boolean isRewardable() {
        return false;
    }

    public boolean supportsWinNotice() {
        return false;
    }

    // ---- hooks a loader overrides

    protected abstract void startLoad();

    protected abstract void showAd(Activity activity);

    /** Bids before loading where the loader does; loads straight away by default. */
    protected void doLoad() {
        startLoad();
    }

    /** A bid arrived from the server: keep it, price it, then load. */
    protected void onBidSuccess(String id, Double price, String winNoticeUrl, String lossNoticeUrl) {
        this.bidResponseId = id;
        this.bidPrice = price;
        this.bidEcpm = price;
        this.winNoticeUrl = winNoticeUrl;
        this.lossNoticeUrl = lossNoticeUrl;
        applyWinPrice();
        startLoad();
    }

    protected void applyWinPrice() {
        setEcpm(bidEcpm);
    }

    protected void sendWinNotice() {
    }

    protected void sendLossNotice() {
    }

    protected void onBiddingLost(AdLoader winner) {
    }

    protected void onLoaderEnd(AdLoader other) {
    }

    protected void onAdShowed() {
    }

    /** Notes what the loaded ad tells of itself. */
    protected void fillAdInfo() {
        try {
            LogUtils.logd(logTag, "ad info: " + getAdInfo());
        } catch (Throwable e) {
            LogUtils.logw(logTag, "ad info not readable: " + e);
        }
    }

    protected Object getAdInfo() throws Throwable {
        return null;
    }

    protected boolean supportsBidding() {
        return false;
    }

    protected boolean isS2SBidding() {
        return loadMode == 5;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean supportsVideoCache() {
        return false;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    // ---- helpers a loader calls

    protected boolean isInBiddingGroup() {
        return inBiddingGroup;
    }

    protected void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    protected String getUserId() {
        return requestParams != null ? requestParams.getUserId() : null;
    }

    protected String getMediaExtra() {
        return requestParams != null ? requestParams.getMediaExtra() : null;
    }

    /** Gives up: the host is told, once the failure is recorded, to try its next loader. */
    protected void loadNext() {
        if (loaderAdListener != null) {
            ThreadUtils.runInUIThread(() -> loaderAdListener.onLoadNext(this, loadFailureMessage));
        }
    }

    protected void recordLoadFailure(String message) {
        loadFailureMessage = message;
        LogUtils.loge(logTag, "load failed: " + message);
    }

    protected void recordShowFailure(String message) {
        LogUtils.loge(logTag, "show failed: " + message);
    }

    /** The listener the loaders call: runs the base's own hooks, then passes each event on to the host's. */
    private class HostListener implements ExtendedAdListener {
        private final AdListener listener;

        HostListener(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdLoaded() {
            adLoaded = true;
            fillAdInfo();
            listener.onAdLoaded();
        }

        @Override
        public void onAdShowed() {
            AdLoader.this.onAdShowed();
            listener.onAdShowed();
        }

        @Override
        public void onAdClicked() {
            listener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            listener.onAdClosed();
        }

        @Override
        public void onRewardFinish() {
            listener.onRewardFinish();
        }

        @Override
        public void onVideoFinish() {
            listener.onVideoFinish();
        }

        @Override
        public void onSkippedVideo() {
            listener.onSkippedVideo();
        }

        @Override
        public void onStimulateSuccess() {
            listener.onStimulateSuccess();
        }

        @Override
        public void onAdShowFailed() {
            listener.onAdShowFailed();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (listener instanceof ExtendedAdListener) {
                ((ExtendedAdListener) listener).onAdShowFailed(errorInfo);
            } else {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            if (listener instanceof ExtendedAdListener) {
                ((ExtendedAdListener) listener).onAdExtraReward(extraRewardInfo);
            }
        }
    }
}
