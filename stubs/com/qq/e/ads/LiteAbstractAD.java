// Stand-in for the GDT SDK's ad base (not served): a loaded ad's price, its extra info, and the win/loss
// notifications the media sends about it (logged here, where the SDK reports them to its server).
package com.qq.e.ads;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public abstract class LiteAbstractAD {
    protected static final String TAG = "GDTAD";
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000;

    protected final String posId;
    private final String token;
    private String requestId;
    private long loadedAt;

    protected LiteAbstractAD(String posId, String token) {
        this.posId = posId;
        this.token = token;
    }

    /** Fills an ad for the position: none for an empty position id. */
    protected AdError fill() {
        if (TextUtils.isEmpty(posId)) {
            return new AdError(5004, "no ad");
        }
        // Any non-empty position id fills at once here, with no request to a server; the GDT SDK
        // fetches the ad over the network and may find no fill.
        requestId = UUID.randomUUID().toString();
        loadedAt = SystemClock.elapsedRealtime();
        return null;
    }

    protected boolean isExpired() {
        return SystemClock.elapsedRealtime() - loadedAt > EXPIRE_MILLIS;
    }

    /** The ad's price in cents, which the stand-in takes from the position id; -1 before a load and for an
     *  ad loaded with a bid token (its price is the bid's, which the media has). */
    public int getECPM() {
        return requestId == null || !TextUtils.isEmpty(token) ? -1 : 100 + Math.floorMod(posId.hashCode(), 900);
    }

    public String getECPMLevel() {
        int ecpm = getECPM();
        return ecpm < 0 ? null : String.valueOf(ecpm / 100.0);
    }

    public Map<String, Object> getExtraInfo() {
        return Collections.singletonMap("request_id", requestId);
    }

    public void sendWinNotification(int price) {
        Log.i(TAG, posId + " win notification: price " + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        Log.i(TAG, posId + " loss notification: price " + price + ", reason " + reason + ", winner '" + adnId + "'");
    }
}
