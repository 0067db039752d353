/*
 * Logs the download progress and completion of an ad's app, tagged with the showing loader's
 * simple class name, such as KsBannerLoader.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.base.utils.log.LogUtils;

/**
 * Logs how the download of an ad's app goes, under the tag of the loader that showed the ad.
 */
public class AdDownloadListener implements TTAppDownloadListener {
    private final String logTag;

    public AdDownloadListener(AdLoader loader) {
        logTag = loader.getClass().getSimpleName();
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress is given as current and total byte counts, for example 512 of 2048 bytes.
        LogUtils.logi(logTag, "downloading " + appName + " (" + fileName + "): " + currBytes + " of " + totalBytes + " bytes");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        LogUtils.logi(logTag, "downloaded " + appName + " (" + fileName + "): " + totalBytes + " bytes");
    }
}
