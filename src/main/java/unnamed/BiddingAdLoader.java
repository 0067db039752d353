/*
 * Adds server-to-server (S2S) bidding to AdLoader. When isS2SBidding() holds, doLoad asks the
 * subclass's getBidUrl() endpoint for a bid, keeps the returned markup in bidAdm and hands price
 * and the win/loss notice URL lists to onBidSuccess; otherwise it loads directly through
 * startLoad. The notice lists are held as JSON arrays of URLs, parsed later and fired one GET
 * request per URL, with placeholders filled from auctionPrice and the competitor's source type.
 * createAdSlot then passes bidAdm to the ad SDK through withBid. Failures go through postResult,
 * which moves to the next loader on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.config.LoaderConfig;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.AdLoaderParams;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.adcore.core.SdkRuntime;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.net.GETNetRequest;
import com.polestar.core.base.net.ICommonRequestListener;
import com.polestar.core.base.utils.log.LogUtils;
import com.polestar.core.base.utils.thread.ThreadUtils;
import com.polestar.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BiddingAdLoader extends AdLoader {
    /**
     * Set by subclasses; when true, createAdSlot asks the slot builder for render control.
     */
    protected boolean supportRenderControl;
    /**
     * Bid markup from the S2S response; createAdSlot attaches it with withBid, and applyWinPrice
     * rewrites a price placeholder inside it.
     */
    protected String bidAdm;

    protected BiddingAdLoader(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem configItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, requestConfig, configItem, adListener, loaderAdListener, appId);
    }

    /**
     * Always true, so the base loader treats every subclass as taking part in bidding.
     */
    @Override
    protected boolean supportsBidding() {
        return true;
    }

    /**
     * Logging-only callbacks for the GET requests below; results are not acted on.
     */
    private void onTrackingSuccess(String string) {
        // 竞胜
        LogUtils.logd(logTag + StringDecoder.decode(""),StringDecoder.decode(""));
    }

    private void onTrackingError(VolleyError volleyError) {
        // 竞胜
        LogUtils.logd(logTag + StringDecoder.decode(""),StringDecoder.decode(""));
    }

    private void onLossSuccess(String string) {
        // 竞败 上报成功
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    private void onLossError(VolleyError volleyError) {
        // 竞败 上报失败
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    private void onNoticeSuccess(String string) {
        LogUtils.logd(logTag + StringDecoder.decode(""),StringDecoder.decode(""));
    }

    private void onNoticeError(VolleyError volleyError) {
        LogUtils.logd(logTag + StringDecoder.decode(""),StringDecoder.decode(""));
    }

    /**
     * Only fires for S2S bids that carried a loss URL list; each URL is requested as-is, with no
     * placeholder substitution.
     */
    @Override
    protected void sendLossNotice() {
        //竞败通知
        if (lossNoticeUrl != null && isS2SBidding()) {
            List<String> loseNoticeList = JSON.parseArray(lossNoticeUrl, String.class);
            if (loseNoticeList != null) {
                for (String lossUrl : loseNoticeList) {
                    GETNetRequest lossRequest = (GETNetRequest) GETNetRequest.requestBuilder(SdkRuntime.getContext())
                            .Url(lossUrl).Success(this::onLossSuccess).Fail(this::onLossError).build();
                    lossRequest.request();
                }
            }
        }
    }

    /**
     * After the base show handling, each win notice URL has one placeholder replaced and is
     * requested; a null parse result ends the method.
     */
    @Override
    protected void onAdShowed() {
        super.onAdShowed();
        List<String> notice = JSON.parseArray(winNoticeUrl, String.class);
        if (notice == null) {
            return;
        }
        for (String noticeUrl : notice) {
            noticeUrl= noticeUrl.replace(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logd(logTag+StringDecoder.decode(""),StringDecoder.decode("")+noticeUrl);
            GETNetRequest request = (GETNetRequest) GETNetRequest.requestBuilder(SdkRuntime.getContext())
                    .Url(noticeUrl).Success(this::onNoticeSuccess).Fail(this::onNoticeError).build();
            request.request();
        }
    }

    /**
     * The auction price and a per-competitor id are written into each win URL before it is
     * requested.
     */
    @Override
    protected void sendWinNotice() {
        if(winNoticeUrl == null || !isS2SBidding()) return;
        // 按对方广告源类型取上报用的标识
        String winSrcid = "";
        if(competitorLoader!=null) {
            String sourceType = competitorLoader.getSource().getSourceType();
            // Matches on the hash first and confirms with equals, so two source types with the
            // same hash can't be confused; an unmatched type, or no competitor, leaves winSrcid
            // empty.
            switch(sourceType.hashCode()){
                case -1818601297:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        winSrcid =StringDecoder.decode("");
                    }
                    break;
                case -660666483:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        winSrcid =StringDecoder.decode("");
                    }
                    break;
                case 70423:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        winSrcid = StringDecoder.decode("");
                    }
                    break;
                case 72581929:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        winSrcid =StringDecoder.decode("");
                    }
                    break;
                case 93498907:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        winSrcid =StringDecoder.decode("");
                    }
                    break;
                case 1202078029:
                    if (sourceType.equals(StringDecoder.decode(""))) {
                        winSrcid =StringDecoder.decode("");
                    }
                    break;
                default:
                    break;
            }
        }
        // The local loop variable shadows the winNoticeUrl field, so the three replaces change
        // only the copy sent, not the stored JSON.
        List<String> winNotice = JSON.parseArray(winNoticeUrl, String.class);
        if (winNotice != null) {
            for (String winNoticeUrl : winNotice) {
                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(""), String.valueOf(auctionPrice));
                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(""), winSrcid);
                LogUtils.logd(logTag+StringDecoder.decode(""),StringDecoder.decode("")+String.valueOf(auctionPrice)+StringDecoder.decode("")+winSrcid);
                GETNetRequest lossWinNotice = (GETNetRequest) GETNetRequest.requestBuilder(SdkRuntime.getContext())
                        .Url(winNoticeUrl).Success(this::onTrackingSuccess).Fail(this::onTrackingError).build();
                lossWinNotice.request();
            }
        }
    }

    /**
     * Reads ad details from getAdInfo() into statBean; the nested JSON is a string under one key
     * and is parsed into its own object.
     */
    @Override
    protected void fillAdInfo() {
        JSONObject embedJsonObject = null;
        try{
            // A non-JSONObject result throws ClassCastException here, which lands in the catch
            // below.
            JSONObject bidInfoJsonObject = (JSONObject) getAdInfo();

            if(bidInfoJsonObject!=null && bidInfoJsonObject.has(StringDecoder.decode(""))){
                embedJsonObject = new JSONObject(bidInfoJsonObject.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                embedJsonObject.put(StringDecoder.decode(""),bidInfoJsonObject.optString(StringDecoder.decode(""),null));
                embedJsonObject.put(StringDecoder.decode(""),bidInfoJsonObject.optString(StringDecoder.decode(""),null));
            }
        }catch (Throwable e){
            // 解析失败时记录广告对象的类名
            LogUtils.loge(null,StringDecoder.decode(""));
            // On any parse failure the ad object's class name is kept for diagnosis; the default
            // getAdObject returns null, so only subclasses that override it record anything.
            if(getAdObject()!=null){
                statBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
            }
        }finally {
            // Runs even after a failure, so fields are filled whenever the nested object was
            // parsed before the error.
            if(embedJsonObject!=null){
                statBean.setAdAppName(embedJsonObject.optString(StringDecoder.decode(""), null));
                statBean.setAdAppDeveloperName(embedJsonObject.optString(StringDecoder.decode(""), null));
                statBean.setAdAppPackageName(embedJsonObject.optString(StringDecoder.decode(""), null));
                statBean.setAdDesc(embedJsonObject.optString(StringDecoder.decode(""), null));
                statBean.setAdTitle(embedJsonObject.optString(StringDecoder.decode(""), null));
            }
        }

    }


    /**
     * Converts bidEcpm to the unit the markup expects before the base class applies the win price.
     */
    @Override
    protected void applyWinPrice() {
        // Divides by 1000 and then by 100; for example bidEcpm 250000 becomes 2.5.
        double gdtPriceD = bidEcpm / 1000.0 / 100.0;
        if(!LoaderConfig.getInstance().isPriceReplaceDisabled()){
            // Skipped when price replacement is disabled in LoaderConfig, leaving the markup's
            // placeholder untouched.
            bidAdm = bidAdm.replace(StringDecoder.decode(""), String.valueOf(gdtPriceD));

            LogUtils.logd(logTag,StringDecoder.decode("")+getPositionId()+StringDecoder.decode("")+getSourceId()+StringDecoder.decode("")+gdtPriceD+StringDecoder.decode(""));
        }else {
            LogUtils.logd(logTag,StringDecoder.decode("")+getPositionId()+StringDecoder.decode("")+getSourceId()+StringDecoder.decode(""));
        }



        // Called in both branches so the base win-price handling always runs.
        super.applyWinPrice();

    }

    /**
     * The S2S path needs a bid URL; an empty one fails fast with code 504.
     */
    @Override
    protected void doLoad() {
        if (isS2SBidding()) {
            if (TextUtils.isEmpty(getBidUrl())) {
                postResult(String.valueOf(504), StringDecoder.decode(""));
                return;
            }
            // The S2S request is tagged with this loader's sessionId and codeId.
            S2SNetController.getInstance().requestS2S(getBidUrl(), sessionId, codeId, new ICommonRequestListener<S2SResultResponse>() {

                private void handleResponse(S2SResultResponse response) {
                    // The loader may have been destroyed while the request was in flight; then the
                    // response is dropped.
                    if (destroyed) {
                        return;
                    }
                    bidAdm = response.adm;
                    if (!TextUtils.isEmpty(bidAdm)) {
                        try {
                            // A missing or non-numeric price throws here and is reported as 504
                            // with the exception text, so a bid without a usable price never
                            // reaches onBidSuccess.
                            Double price = Double.parseDouble(response.price);
                            List<String> winNotices = response.winNoticeUrl;
                            List<String> lossNoticeUrl = response.lossNoticeUrl;
                            onBidSuccess(bidAdm, price, JSON.toJSONString(winNotices), JSON.toJSONString(lossNoticeUrl));
                            return;
                        } catch (Exception parseException) {
                            postResult(String.valueOf(504), parseException.toString());
                            return;
                        }
                    }
                    // Empty markup counts as no bid: the server's status code and description are
                    // reported, with a fixed message when the description is empty.
                    String errorCode = response.statusCode;
                    String errorMsg = response.desc;
                    postResult(errorCode, TextUtils.isEmpty(errorMsg) ? StringDecoder.decode("") : errorMsg);
                }

                @Override
                public void onSuccess(S2SResultResponse response) {
                    // The response is handled on the UI thread so bidAdm and the bid callbacks are
                    // touched from one thread.
                    ThreadUtils.runInUIThread(() -> handleResponse(response));
                }

                @Override
                public void onFail(String error) {
                    // Transport failures reuse code 504 with the error text.
                    postResult(String.valueOf(504), error);
                }
            });
        } else {
            startLoad();
        }


    }


    /**
     * Subclasses return the S2S bid endpoint; empty or null makes doLoad fail with 504.
     */
    protected abstract String getBidUrl();

    /**
     * Ignored once destroyed; otherwise the next loader starts and the failure is recorded as
     * status code and message joined by a separator.
     */
    private void deliverResult(String statusCode, String msg){
        if (destroyed) {
            return;
        } else {
            loadNext();
            recordLoadFailure(statusCode + StringDecoder.decode("") + msg);
            sendWinNotice();
        }
    }

    /**
     * Posts to the UI thread so failures from network callbacks are handled on the same thread as
     * successes.
     */
    private void postResult(String statusCode, String msg) {
        ThreadUtils.runInUIThread(() -> deliverResult(statusCode, msg));
    }

    /**
     * Builds the slot at full app-screen size, in pixels for images and dp for express views; e.g.
     * 1080×2400 px at density 3 gives 360×800 dp.
     */
    protected AdSlot createAdSlot() {
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();

        // Ad count is fixed at 1 and orientation is set to 1.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)

                .setSupportDeepLink(true)
                .setAdCount(1)              //固定为1

                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight))
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(1);

        applyPrimeRit(adSlotBuilder);

        // Bid markup is attached only when the S2S path stored some; the non-S2S path leaves it
        // empty.
        if (supportRenderControl) {
            adSlotBuilder.supportRenderControl();
        }

        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }

        //调整大小
        if (getAdSourceType() == AdSourceType.SPLASH) {
            // Splash slots use the container's size instead; a container not yet laid out reports
            // 0, so the screen size is kept.
            AdLoaderParams params = this.requestParams;
            if (params != null) {
                ViewGroup parentContainer = params.getContainer();
                if (parentContainer != null) {
                    int parentWidth = parentContainer.getWidth();
                    int parentHeight = parentContainer.getHeight();
                    if (parentWidth <= 0 || parentHeight <= 0) {
                        adSlotBuilder.setImageAcceptedSize(screenWidth, screenHeight);
                        adSlotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(screenWidth), SizeUtils.px2dp(screenHeight));
                    } else {
                        adSlotBuilder.setImageAcceptedSize(parentWidth, parentHeight);
                        adSlotBuilder.setExpressViewAcceptedSize(SizeUtils.px2dp(parentWidth), SizeUtils.px2dp(parentHeight));
                    }
                }
            }
        }

        return adSlotBuilder.build();
    }

    /**
     * Adds primeRit and adLoadSeq to the slot only when LoaderConfig enables it; both branches log
     * the codeId.
     */
    protected void applyPrimeRit(AdSlot.Builder builder) {
        if (LoaderConfig.getInstance().isPrimeRitEnabled()) {
            LogUtils.logi(logTag,StringDecoder.decode("")
                            +codeId+StringDecoder.decode("")
                            +primeRit+StringDecoder.decode("")
                            +adLoadSeq);
            builder.setPrimeRit(primeRit)
                    .setAdloadSeq(adLoadSeq);
        } else {
            LogUtils.logi(logTag,StringDecoder.decode("")
                            +codeId+StringDecoder.decode(""));
        }
    }

    /**
     * Copies two request ids from an SDK info map into statBean; a null map does nothing and
     * non-String values are logged but not stored.
     */
    protected void recordRequestIds(Map<String,Object> infoMap){
        if(infoMap != null){
            Object placementRequestId = null;
            Object csjRequestId = null;
            if(infoMap.get(StringDecoder.decode("")) != null){
                placementRequestId = infoMap.get(StringDecoder.decode(""));
            }
            if(infoMap.get(StringDecoder.decode(""))!=null){
                csjRequestId = infoMap.get(StringDecoder.decode(""));
            }
            LogUtils.logd(logTag + StringDecoder.decode(""),StringDecoder.decode("") + placementRequestId);
            LogUtils.logd(logTag + StringDecoder.decode(""),StringDecoder.decode("")+ csjRequestId);

            if(placementRequestId instanceof String){
                statBean.setPlacementRequestId((String) placementRequestId);
            }
            if(csjRequestId instanceof String){
                statBean.setCsjRequestId((String) csjRequestId);
            }
        }
    }

    /**
     * Creates a fresh TTAdNative from the SDK's ad manager with this loader's context.
     */
    protected TTAdNative createAdNative2(){
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Default has no ad object; subclasses return theirs so fillAdInfo can record its class name.
     */
    protected Object getAdObject() {
        return null;
    }
}
