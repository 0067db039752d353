// Stand-in for the CSJ SDK's ad loader (not served): a load answers through its listener from the slot it got,
// an error for a slot without a code id, else the ad (from the slot's bid where it has one).
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;
import android.util.Log;

public class TTAdNative {
    TTAdNative() {
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (hasNoCodeId(slot)) {
            listener.onError(-1, "no code id");
            return;
        }
        VideoAd ad = new VideoAd();
        // Answers at once, inside the load call, with no request made; the CSJ SDK answers later,
        // after a network load, so here listener code runs before the load returns.
        listener.onFullScreenVideoAdLoad(ad);
        listener.onFullScreenVideoCached();
        listener.onFullScreenVideoCached(ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (hasNoCodeId(slot)) {
            listener.onError(-1, "no code id");
            return;
        }
        VideoAd ad = new VideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoCached(ad);
    }

    private static boolean hasNoCodeId(AdSlot slot) {
        Log.i("TTAdNative", "load code id " + slot.getCodeId() + ", bid adm " + slot.getBidAdm());
        return TextUtils.isEmpty(slot.getCodeId());
    }
}
