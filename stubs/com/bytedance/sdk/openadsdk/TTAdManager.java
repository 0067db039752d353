// Stand-in for the CSJ SDK's ad manager (not served): makes ad loaders and bidding tokens.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** A token that tells the bid server the slot, the user and the ad type; none for a slot without a code id. */
    public String getBiddingToken(AdSlot slot, boolean serverBidding, int adType) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            return "";
        }
        String plain = slot.getCodeId() + "|" + adType + "|" + slot.getUserID() + "|" + serverBidding;
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
