// Stand-in for the CSJ SDK's app download listener (not served): told how the download of an ad's app goes.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);
}
