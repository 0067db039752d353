/*
 * One shared instance posts a JSON body of app, position and buyer ids to the bid URL and reports
 * once to the caller's listener: a parsed BidResponse on success, or a message on a network or
 * parse failure. setBidUrl must be called first, because the URL starts empty.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.Request;
import com.polestar.core.adcore.core.AdCoreSdk;
import com.polestar.core.base.net.ICommonRequestListener;
import com.polestar.core.base.net.SecurityNetRequest;
import com.polestar.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the bid server for a bid on a position: posts the app id, position id and buyer id, and hands the
 * parsed answer (or the failure) to the listener. The server's URL is a setting.
 */
public class BidRequestManager {
    private static final BidRequestManager INSTANCE = new BidRequestManager();
    private static final String logTag = "BidRequestManager";

    private String bidUrl = "";

    public static BidRequestManager getInstance() {
        return INSTANCE;
    }

    public void setBidUrl(String bidUrl) {
        this.bidUrl = bidUrl;
    }

    /**
     * Each call is a separate request; nothing is cached, so the same ids sent twice reach the
     * server twice.
     */
    public void requestBid(String appId, String posId, String buyerId, ICommonRequestListener<BidResponse> listener) {
        Map<String, String> fields = new HashMap<>();
        fields.put("appId", appId);
        fields.put("posId", posId);
        fields.put("buyerId", buyerId);
        // The three ids become one flat JSON object, e.g. {"appId":"a","posId":"p","buyerId":"b"};
        // key order follows HashMap iteration and is not fixed.
        JSONObject body = new JSONObject(fields);
        LogUtils.logi(logTag, "bid request to " + bidUrl + ": " + body);
        SecurityNetRequest.requestBuilder(AdCoreSdk.getApplication()).Url(bidUrl).Json(body).Method(Request.Method.POST)
                .Success(response -> {
                    BidResponse bid;
                    try {
                        // fastjson binds the response text to BidResponse's public fields by name;
                        // malformed text throws JSONException, which is passed on as onFail with
                        // the exception text.
                        bid = JSON.parseObject(response.toString(), BidResponse.class);
                    } catch (JSONException e) {
                        listener.onFail(e.toString());
                        return;
                    }
                    // This call sits outside the try, so an exception thrown by the listener is
                    // not taken for a parse failure and followed by onFail.
                    listener.onSuccess(bid);
                })
                .Fail(error -> listener.onFail(error.toString()))
                .build().request();
    }
}
