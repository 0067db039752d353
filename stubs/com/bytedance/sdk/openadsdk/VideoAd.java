// Stand-in for a loaded CSJ SDK video ad, full-screen or reward (not served). Shown, it puts its bar in the
// activity (a click on it is the ad's click) and tells of the show; then on the main looper the video plays to its
// end (a reward ad verifies the reward first) and the ad closes. In an activity that is finishing the video cannot
// play: a reward ad reports a video error.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class VideoAd implements TTFullScreenVideoAd, TTRewardVideoAd {
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    private FullScreenVideoAdInteractionListener fullScreenListener;
    private RewardAdInteractionListener rewardListener;

    VideoAd() {
        mediaExtraInfo.put("request_id", UUID.randomUUID().toString());
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreenListener = listener;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    /** This ad is no app ad: it never downloads, so the listener hears nothing. */
    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        play(activity);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        play(activity);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        play(activity);
    }

    private void play(Activity activity) {
        if (activity.isFinishing()) {
            if (rewardListener != null) {
                rewardListener.onVideoError();
            }
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View bar = new View(activity);
        bar.setOnClickListener(v -> {
            if (fullScreenListener != null) {
                fullScreenListener.onAdVideoBarClick();
            }
            if (rewardListener != null) {
                rewardListener.onAdVideoBarClick();
            }
        });
        // Only an empty view goes into the activity's content; the CSJ SDK instead opens its own
        // activity to play the video.
        content.addView(bar);
        if (fullScreenListener != null) {
            fullScreenListener.onAdShow();
        }
        if (rewardListener != null) {
            rewardListener.onAdShow();
        }
        // The ad closes on the next main-looper pass with no video time; in the CSJ SDK it closes
        // only when the user closes it.
        new Handler(Looper.getMainLooper()).post(() -> {
            content.removeView(bar);
            if (rewardListener != null) {
                // The reward is always verified, with amount 0 and an empty name; the CSJ SDK
                // reports the reward set for the slot.
                rewardListener.onRewardVerify(true, 0, "", 0, "");
                rewardListener.onRewardArrived(true, 0, new Bundle());
                rewardListener.onVideoComplete();
                rewardListener.onAdClose();
            }
            if (fullScreenListener != null) {
                fullScreenListener.onVideoComplete();
                fullScreenListener.onAdClose();
            }
        });
    }
}
