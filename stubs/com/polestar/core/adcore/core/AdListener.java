// Stand-in for the ad core's ad listener (not served): the events a loader reports to its host.
package com.polestar.core.adcore.core;

public interface AdListener {
    void onAdLoaded();

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();

    void onRewardFinish();

    void onVideoFinish();

    void onSkippedVideo();

    void onStimulateSuccess();

    void onAdShowFailed();
}
