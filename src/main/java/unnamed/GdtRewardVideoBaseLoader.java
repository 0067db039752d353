/*
 * Base class for one SDK's reward-video loaders, with two ways to price an ad. In load mode 5 with
 * bidding mode 1 (server-to-server), doLoad gets a buyer id and requests a bid, then passes the
 * parsed price to onBidSuccess; win and loss notice URLs are filled in later and sent as GET
 * requests. In every other mode it clears the bid fields and calls startLoad directly. Subclasses
 * build the ad with createRewardVideoAd and report price with applyPrice and request ids with
 * applyRequestId. They implement reportLoadStart and reportLoadEnd, which run only in client-side
 * bidding groups.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.AdSourceTypeResolver;
import com.polestar.core.adcore.ad.loader.config.BiddingConfig;
import com.polestar.core.adcore.core.AdCoreSdk;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.adcore.core.ExtendedAdListener;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.net.GETNetRequest;
import com.polestar.core.base.net.ICommonRequestListener;
import com.polestar.core.base.utils.device.Md5Utils;
import com.polestar.core.base.utils.log.LogUtils;
import com.polestar.core.base.utils.thread.ThreadUtils;
import com.polestar.core.gdtcore.GDTSource;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class GdtRewardVideoBaseLoader extends AdLoader {
    /**
     * Tokens in the notice URLs that reportUrl replaces. The win notice puts its second price in
     * the place of this same index token.
     */
    private static final String indexPlaceholder = StringDecoder.decode("");
    private static final String valuePlaceholder = StringDecoder.decode("");
    private static final String statusPlaceholder = StringDecoder.decode("");
    /**
     * Activity that the ad will be shown on. It may stay null when neither the context nor the top
     * of the activity stack provides one.
     */
    protected Activity activity;
    /**
     * Read once when the loader is built. A value of 1 selects the server-to-server path
     * everywhere below (isS2SBidding, doLoad, applyPrice and the notices).
     */
    protected final int biddingMode = BiddingConfig.getInstance().getBiddingMode();

    protected abstract void reportLoadEnd();

    protected abstract void reportLoadStart(String str, int i);

    public GdtRewardVideoBaseLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, appId);
        // Uses the activity behind the given context if there is one, and falls back to the
        // current top activity otherwise. hasActivity reports whether either gave a result.
        this.activity = ActivityUtils.getActivityByContext(context);
        if (this.activity == null) {
            this.activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected void fillAdInfo() {
        JSONObject adInfo = null;
        try {
            // getAdInfo is declared to throw, for example when a subclass reads the SDK object by
            // reflection. The catch below covers that and any JSON error.
            JSONObject source = (JSONObject) getAdInfo();
            if (source == null) {
                // With no source object, adInfo stays null, so the finally block sets nothing on
                // statBean.
                return;
            }
            adInfo = new JSONObject();
            adInfo.put(StringDecoder.decode(""), source.optString(StringDecoder.decode(""), null));
            adInfo.put(StringDecoder.decode(""), source.optString(StringDecoder.decode(""), null));
            adInfo.put(StringDecoder.decode(""), source.optString(StringDecoder.decode(""), null));
            // The last two fields come from a JSON object stored as a string inside the source. If
            // that parse throws, the three fields copied above are still applied in finally.
            JSONObject extra = new JSONObject(source.optString(StringDecoder.decode(""), StringDecoder.decode("")));
            adInfo.put(StringDecoder.decode(""), extra.optString(StringDecoder.decode(""), null));
            adInfo.put(StringDecoder.decode(""), extra.optString(StringDecoder.decode(""), null));
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
        } finally {
            // Whatever was collected before a failure is still applied.
            if (adInfo != null) {
                statBean.setAdAppName(adInfo.optString(StringDecoder.decode(""), null));
                statBean.setAdAppDeveloperName(adInfo.optString(StringDecoder.decode(""), null));
                statBean.setAdAppPackageName(adInfo.optString(StringDecoder.decode(""), null));
                statBean.setAdDesc(adInfo.optString(StringDecoder.decode(""), null));
                statBean.setAdTitle(adInfo.optString(StringDecoder.decode(""), null));
            }
        }
    }

    @Override
    public boolean hasActivity() {
        return this.activity != null;
    }

    public String getAppId2() {
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    protected void onBiddingLost(AdLoader adLoader) {
        super.onBiddingLost(adLoader);
        // The hooks fire only in client-side bidding groups, since server-to-server results go
        // through the notice URLs.
        if (isInBiddingGroup() && !isS2SBidding()) {
            // Chooses between two labels depending on whether the winning loader's source type
            // equals one fixed value. The label and this loader's bidding price go to the subclass
            // hook.
            reportLoadStart(StringDecoder.decode(adLoader.getSource().getSourceType().equals(StringDecoder.decode("")) ? "" : ""), biddingPrice);
        }
    }

    @Override
    protected void onLoaderEnd(AdLoader adLoader) {
        super.onLoaderEnd(adLoader);
        if (isInBiddingGroup() && !isS2SBidding()) {
            reportLoadEnd();
        }
    }

    @Override
    protected boolean isS2SBidding() {
        return this.biddingMode == 1;
    }

    @Override
    protected AdInfoBase wrapRequestInfo(AdInfoBase adInfoBase) {
        return new DelegatingTextView(adInfoBase);
    }

    @Override
    protected AdResponseBase wrapResponseInfo(AdResponseBase adResponseBase) {
        return new BaseDelegate(adResponseBase);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    @Override
    protected void sendLossNotice() {
        // The winner is sent as the MD5 hash of its source type, with status code 1. reportUrl
        // sends nothing unless a loss URL was received in server-to-server mode.
        reportUrl(Md5Utils.MD5Encode(this.competitorLoader.getSource().getSourceType()), this.biddingPrice, 1);
    }

    @Override
    protected void sendWinNotice() {
        // Runs only when a server-to-server bid supplied a win URL. A second price of 0 puts an
        // empty string in place of the token. The stored URL is replaced by the filled-in version.
        if (this.winNoticeUrl != null && loadMode == 5 && this.biddingMode == 1) {
            this.winNoticeUrl = this.winNoticeUrl.replace(indexPlaceholder, this.secondPrice != 0 ? String.valueOf(this.secondPrice) : "");
            ((GETNetRequest) GETNetRequest.requestBuilder(AdCoreSdk.getApplication()).Url(this.winNoticeUrl).Success(new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String str) {
                    onFetchSuccess(str);
                }
            }).Fail(new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    onFetchFail(volleyError);
                }
            }).build()).request();
        }
    }

    private void onFetchSuccess(String str) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    private void onFetchFail(VolleyError volleyError) {
        LogUtils.logd(logTag, StringDecoder.decode(""));
    }

    private void onReportFail(VolleyError volleyError) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onReportSuccess(String str) {
        LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    protected void doLoad() {
        // Only load mode 5 together with bidding mode 1 goes through the bid request. Both other
        // branches clear any earlier bid so that applyPrice does not use it.
        if (loadMode == 5) {
            if (this.biddingMode == 1) {
                // An empty buyer id skips this source at once: the failure is recorded and the
                // next loader is tried, with no network request.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap());
                if (TextUtils.isEmpty(buyerId)) {
                    recordLoadFailure(StringDecoder.decode(""));
                    loadNext();
                    return;
                }
                BidRequestManager.getInstance().requestBid(getAppId2(), this.positionId, buyerId, new ICommonRequestListener<BidResponse>() {
                    private void handleBidResponse(BidResponse bidResponse) {
                        // Bid callbacks that arrive after destroy are dropped. This check runs on
                        // the UI thread, because onSuccess posts the work there.
                        if (destroyed) {
                            return;
                        }
                        String str = bidResponse.id;
                        List<BidResponse.BidSeat> list = bidResponse.seats;
                        if (list != null && !list.isEmpty()) {
                            // Only the first bid of the first seat is used. A missing or empty
                            // seat or bid list, or a null price, ends in the no-bid failure below.
                            List<BidResponse.BidSeat.Bid> bids = list.get(0).bids;
                            if (bids != null && !bids.isEmpty()) {
                                BidResponse.BidSeat.Bid bid = bids.get(0);
                                String price = bid.price;
                                if (price != null) {
                                    try {
                                        // The bid price is a string in hundredths of the unit:
                                        // "1500" becomes 15.0. A price that does not parse is
                                        // reported as failure code 504 with the exception text.
                                        Double priceValue = Double.parseDouble(price) / 100.0d;
                                        onBidSuccess(str, priceValue, bid.winNoticeUrl, bid.lossNoticeUrl);
                                        return;
                                    } catch (Exception parseException) {
                                        postFailure(String.valueOf(504), parseException.toString());
                                        return;
                                    }
                                }
                            }
                        }
                        postFailure(bidResponse.noBidReason, StringDecoder.decode(""));
                    }

                    private void postFailure(String str, String str2) {
                        // Every failure path is moved onto the UI thread before it touches loader
                        // state.
                        ThreadUtils.runInUIThread(() -> this.onBidFailure(str, str2));
                    }

                    private void onBidFailure(String str, String str2) {
                        if (destroyed) {
                            return;
                        }
                        // Moves to the next loader, records the code and message, and reports
                        // status 4 with a price of 0. That report is sent only if a loss URL is
                        // already set.
                        loadNext();
                        recordLoadFailure(str + StringDecoder.decode("") + str2);
                        reportUrl("", 0, 4);
                    }

                    @Override
                    public void onSuccess(BidResponse bidResponse) {
                        ThreadUtils.runInUIThread(() -> handleBidResponse(bidResponse));
                    }

                    @Override
                    public void onFail(String str) {
                        // Transport failures share code 504 with price parse errors.
                        postFailure(String.valueOf(504), str);
                    }
                });
            } else {
                this.bidPrice = null;
                this.bidResponseId = null;
                startLoad();
            }
        } else {
            this.bidPrice = null;
            this.bidResponseId = null;
            startLoad();
        }
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener listener, String userId) {
        // videoMuteMode 0 leaves the SDK default (bool stays null). Mode 1 passes false, and any
        // other mode passes true. When a user id is given with mode 0, true is passed, because
        // every constructor that takes a user id also needs the flag.
        int i = this.videoMuteMode;
        Boolean bool = null;
        if (i != 0) {
            bool = Boolean.valueOf(!(i == 1));
        }
        RewardVideoAD rewardVideoAD = TextUtils.isEmpty(userId) ? bool == null ? new RewardVideoAD(context, posId, listener) : new RewardVideoAD(context, posId, listener, bool.booleanValue()) : bool != null ? new RewardVideoAD(context, posId, listener, bool.booleanValue(), userId) : new RewardVideoAD(context, posId, listener, true, userId);
        // Server-side verification always uses getUserId() and getMediaExtra(), whatever userId
        // was passed to this method.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().setUserId(getUserId()).setCustomData(getMediaExtra()).build());
        return rewardVideoAD;
    }

    protected void notifyShowFailed(int i, String str) {
        // An ExtendedAdListener receives the code and message. A plain listener gets the call with
        // no arguments, and a null listener gets nothing.
        if (adListener != null) {
            if (adListener instanceof ExtendedAdListener) {
                ((ExtendedAdListener) adListener).onAdShowFailed(new ErrorInfo(i, str));
                return;
            }
            adListener.onAdShowFailed();
        }
    }

    protected void reportUrl(String str, int i, int i2) {
        // Sends nothing unless this is a server-to-server load that received a loss URL. The
        // stored URL is overwritten with the filled-in copy.
        if (this.lossNoticeUrl != null && loadMode == 5 && this.biddingMode == 1) {
            // i is a price: 0 puts an empty string in its place. str fills the value token and i2
            // becomes the status code, for example 1 from sendLossNotice or 4 on a bid failure.
            this.lossNoticeUrl = this.lossNoticeUrl.replace(indexPlaceholder, i != 0 ? String.valueOf(i) : "").replace(valuePlaceholder, str).replace(statusPlaceholder, String.valueOf(i2));
            LogUtils.logd(logTag + StringDecoder.decode(""), StringDecoder.decode("") + this.lossNoticeUrl);
            ((GETNetRequest) GETNetRequest.requestBuilder(AdCoreSdk.getApplication()).Url(this.lossNoticeUrl).Success(new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String str) {
                    onReportSuccess(str);
                }
            }).Fail(new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    onReportFail(volleyError);
                }
            }).build()).request();
        }
    }

    protected void applyRequestId(Map<String, Object> map) {
        if (map != null) {
            Object obj = map.get(StringDecoder.decode(""));
            // Only a String value under the key is stored. A null map, a missing key or another
            // type leaves the placement request id unchanged.
            if (obj instanceof String) {
                statBean.setPlacementRequestId((String) obj);
            }
        }
    }

    protected void applyPrice(int i, String str) {
        // Outside load mode 5 the ecpm is parsed from str. Text that does not parse leaves the
        // ecpm unset.
        if (loadMode != 5) {
            try {
                setEcpm(Double.valueOf(str));
            } catch (Exception unused) {
            }
        } else if (this.biddingMode != 1) {
            // In client-side mode i is in hundredths: 1500 gives 15.0, and -1 means no price.
            if (i != -1) {
                setEcpm(i / 100.0d);
            }
        } else if (this.bidPrice != null) {
            // In server-to-server mode the price saved from the bid response is used, and i and
            // str are ignored.
            setEcpm(this.bidPrice);
        }
    }
}
