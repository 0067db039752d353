/*
 * Pairs a KuaiShou native ad with an ad listener; after registerViewForInteraction, the SDK's
 * click and show callbacks go on to that listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsNativeAd;
import com.polestar.core.adcore.core.AdListener;

import java.util.List;

/**
 * A loaded KuaiShou native ad and the loader's listener: the ad's show and clicks go on to the listener.
 */
public class KsNativeAdData {
    private final KsNativeAd nativeAd;
    private final AdListener adListener;

    public KsNativeAdData(KsNativeAd nativeAd, AdListener adListener) {
        this.nativeAd = nativeAd;
        this.adListener = adListener;
    }

    public KsNativeAd getNativeAd() {
        return nativeAd;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews) {
        // The container and click views go straight to the SDK; each callback checks the listener
        // for null, so a null listener silences the forwarding without any error.
        nativeAd.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
    }
}
