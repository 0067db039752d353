// Stand-in for the KuaiShou SDK's reward video ad (not served): shown, it plays its callbacks in a real ad's
// order (play start, reward, play end, page dismissed).
package com.kwad.sdk.api;

import android.app.Activity;
import android.util.Log;

import com.kwad.sdk.core.response.model.AdInfo;

public class KsRewardVideoAd {
    private final AdInfo mAdInfo;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(AdInfo adInfo) {
        mAdInfo = adInfo;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        Log.i("KsAdSDK", "reward video " + mAdInfo.posId + " plays: " + config);
        listener.onVideoPlayStart();
        // The reward is granted at once, right after play start, unlike the real SDK, which grants
        // it once the user has watched enough; no video plays.
        listener.onRewardVerify();
        listener.onVideoPlayEnd();
        listener.onPageDismiss();
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onExtraRewardVerify(int rewardType);

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onVideoSkipToEnd(long playDuration);
    }
}
