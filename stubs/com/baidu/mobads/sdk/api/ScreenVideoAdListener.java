// Stand-in for the Baidu ad SDK (not served): the events its full-screen and reward videos tell.
package com.baidu.mobads.sdk.api;

public interface ScreenVideoAdListener {
    void onAdShow();

    void onAdClick();

    void onAdClose(float playScale);

    void onAdFailed(String reason);

    void onVideoDownloadSuccess();

    void playCompletion();

    void onAdLoaded();

    void onVideoDownloadFailed();

    void onAdSkip(float playScale);
}
