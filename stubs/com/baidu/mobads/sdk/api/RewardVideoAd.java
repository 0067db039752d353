// Stand-in for the Baidu ad SDK's reward video ad (not served); see ScreenVideoAd. The reward is verified
// for a known user: one the app set a user id for.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

public class RewardVideoAd extends ScreenVideoAd {
    private final RewardVideoAdListener listener;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;

    public interface RewardVideoAdListener extends ScreenVideoAdListener {
        void onRewardVerify(boolean verified);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(context, adPlaceId, listener);
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        downloadAppConfirmPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    void onPlayed() {
        boolean verified = userId != null && !userId.isEmpty();
        Log.i(TAG, "reward verify user=" + userId + " extra=" + extraInfo + " policy=" + downloadAppConfirmPolicy + ": " + verified);
        listener.onRewardVerify(verified);
    }
}
