/*
 * Sends a server-to-server bidding request and passes the parsed response to a listener.
 * requestS2S fills an S2SRequest with a token and one slot string, turns it into an org.json
 * object through fastjson, and POSTs it with SecurityNetRequest. A success response is parsed into
 * S2SResultResponse. A failure forwards the Volley error message. One shared instance, built with
 * the AdCoreSdk context, is reached through getInstance.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.polestar.core.adcore.core.AdCoreSdk;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.net.ICommonRequestListener;
import com.polestar.core.base.net.NetSeverUtils;
import com.polestar.core.base.net.SecurityNetRequest;
import com.polestar.core.csjcore.bidding.entry.S2SRequest;
import com.polestar.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public final class S2SNetController extends BaseNetController {

    private static void notifyFailure(ICommonRequestListener listener, VolleyError volleyError) {
        listener.onFail(volleyError.getMessage());
    }

    private static void notifySuccess(ICommonRequestListener listener, JSONObject jsonObject) {
        // A null parse result goes to onFail, so onSuccess never gets null.
        S2SResultResponse s2SResultRpc = JSON.parseObject(jsonObject.toString(), S2SResultResponse.class);
        if (null == s2SResultRpc) {
            listener.onFail(StringDecoder.decode(""));
            return;
        }
        listener.onSuccess(s2SResultRpc);
    }

    @Override
    protected String getFunName() {
        return null;
    }

    public final void requestS2S(String srcToken, String adSlot, String timeOutStr, final ICommonRequestListener<S2SResultResponse> listener) {
        S2SRequest s2SRequest = new S2SRequest();
        s2SRequest.sdkToken = srcToken;

        s2SRequest.adsLots = new ArrayList<>();
        // The list holds exactly one entry: decoded separators joined with the SDK identifier,
        // adSlot and timeOutStr.
        s2SRequest.adsLots.add(StringDecoder.decode("") + AdCoreSdk.getIdentifier() + StringDecoder.decode("") + adSlot + StringDecoder.decode("") + timeOutStr);

        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            // Converting fastjson's output into JSONObject gives the request builder the org.json
            // type it takes.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(s2SRequest));
            SecurityNetRequest securityNetRequest = SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonObject)
                    .Method(Request.Method.POST)
                    .Success((response) -> {
                        notifySuccess(listener, response);
                    })
                    .Fail((error) -> {
                        notifyFailure(listener, error);
                    })
                    .build();
            securityNetRequest.request();
        } catch (Exception e) {
        }
    }

    private S2SNetController() {
        super(AdCoreSdk.getContext());
    }

    /**
     * The class loader builds INSTANCE once, on the first getInstance call.
     */
    private static class Holder {
        private static final S2SNetController INSTANCE = new S2SNetController();
    }

    public static S2SNetController getInstance() {
        return Holder.INSTANCE;
    }
}
