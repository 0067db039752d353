/*
 * Picks and builds an AdLoader for one ad position from the request's source type and the position
 * item's integer ad type. Only the "KuaiShou" source yields a loader. Within it, ad types 1 to 5,
 * 7, 9, 10 and 11 each map to one loader class, and every class is built with the same six
 * arguments. Any other combination returns null, so callers must check the result before using it.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;

public class AdLoaderFactory {
    public static AdLoader createLoader(Context context,
                                        AdRequestConfig adRequestConfig,
                                        PositionConfigBean.PositionConfigItem item,
                                        AdListener listener,
                                        LoaderAdListener reporter,
                                        String appId) {
        // A null config becomes the empty string, which matches no case, so the method returns
        // null instead of failing on the config.
        String sourceType = adRequestConfig != null ? adRequestConfig.getSourceType() : "";
        // A null item becomes -1, which no inner case matches, so the result is null.
        int adType = item != null? item.getAdType(): -1;
        AdLoader adLoader;
        switch (sourceType) {
            case "KuaiShou":
                // Example: source "KuaiShou" with ad type 4 builds a KuaiShouRewardVideoLoader.
                // Types 6 and 8 have no case and fall to the default.
                switch (adType) {
                    case 1:
                        adLoader = new KsContentLoader(context, adRequestConfig, item, listener, reporter, appId);
                        break;
                    case 2:
                        adLoader = new KsFullscreenLoader(context, adRequestConfig, item, listener, reporter, appId);
                        break;
                    case 3:
                        adLoader = new KsFullscreenInterstitialLoader(context, adRequestConfig, item, listener, reporter, appId);
                        break;
                    case 4:
                        adLoader = new KuaiShouRewardVideoLoader(context, adRequestConfig, item, listener, reporter, appId);
                        break;
                    case 5:
                        adLoader = new KuaiShouFullScreenLoader(context, adRequestConfig, item, listener, reporter, appId);
                        break;
                    case 7:
                        adLoader = new KuaiShouNativeAdLoader(context, adRequestConfig, item, listener, reporter, appId);
                        break;
                    case 9:
                        adLoader = new KsBannerLoader(context, adRequestConfig, item, listener, reporter, appId);
                        break;
                    case 10:
                        adLoader = new KsDrawLoader(context, adRequestConfig, item, listener, reporter, appId);
                        break;
                    case 11:
                        adLoader = new KsSplashLoader(context, adRequestConfig, item, listener, reporter, appId);
                        break;
                    default:
                        adLoader = null;
                        break;
                }
                break;
            // Every source other than "KuaiShou" gets no loader, whatever the ad type.
            default:
                adLoader = null;
                break;
        }
        // Null whenever no source and type pair matched.
        return adLoader;
    }

}
