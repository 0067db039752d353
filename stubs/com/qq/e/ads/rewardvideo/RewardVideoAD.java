// Stand-in for the GDT SDK's reward video ad (not served): loads for its position id and, shown, plays a real
// ad's callbacks in order (show, exposure, a click, reward, video end, close); an ad shown after it expired
// (30 minutes after loading) reports an error instead.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD extends LiteAbstractAD {
    private final RewardVideoADListener listener;
    private final String userId;
    private ServerSideVerificationOptions options;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String userId) {
        super(posId, null);
        this.listener = listener;
        this.userId = userId;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        AdError error = fill();
        if (error != null) {
            listener.onError(error);
            return;
        }
        loaded = true;
        listener.onADLoad();
        listener.onVideoCached();
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (!loaded) {
            return;
        }
        if (isExpired()) {
            listener.onError(new AdError(5012, "ad expired"));
            return;
        }
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        // Every show clicks and rewards at once on the caller's thread; in the GDT SDK a click
        // needs a user tap and the reward comes only after enough of the video has played.
        listener.onADClick();
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", UUID.randomUUID().toString());
        reward.put("userId", options != null && options.userId != null ? options.userId : userId);
        reward.put("customData", options != null ? options.customData : null);
        listener.onReward(reward);
        listener.onVideoComplete();
        listener.onADClose();
    }
}
