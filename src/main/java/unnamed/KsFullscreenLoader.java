/*
 * Keeps all of KuaiShouFullScreenLoader's loading and showing, and changes one thing: the source
 * type it reports is full-screen video.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class KsFullscreenLoader extends KuaiShouFullScreenLoader {

    public KsFullscreenLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, appId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }
}
