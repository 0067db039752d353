// Stand-in for the GDT SDK's interstitial ad (not served): loads for its position id and, shown full screen,
// plays a real ad's callbacks in order (opened, exposure, video, a click, video end, closed).
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> params, String token) {
        super(posId, token);
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        AdError error = fill();
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        loaded = true;
        listener.onADReceive();
        listener.onVideoCached();
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void showFullScreenAD(Activity activity) {
        if (!loaded || activity == null) {
            listener.onRenderFail();
            return;
        }
        loaded = false;
        listener.onRenderSuccess();
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
        // Every show reports a click here, with no tap, in one synchronous burst; the GDT SDK
        // reports a click only when the user taps the ad.
        listener.onADClicked();
        if (mediaListener != null) {
            mediaListener.onVideoComplete();
        }
        listener.onADClosed();
    }

    public void destroy() {
        loaded = false;
    }
}
