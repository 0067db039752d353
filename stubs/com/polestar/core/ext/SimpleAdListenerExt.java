// Stand-in for the ad core's simple ad listener (not served): each event does nothing of its own.
package com.polestar.core.ext;

public class SimpleAdListenerExt {
    public void onAdLoaded() {
    }

    public void onAdFailed(String error) {
    }

    public void onAdShowed() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
