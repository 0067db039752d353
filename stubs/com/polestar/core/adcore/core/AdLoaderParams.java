// Stand-in for the ad core's request parameters (not served): what the host hands a loader for one request.
package com.polestar.core.adcore.core;

import android.view.ViewGroup;

public class AdLoaderParams {
    private final String requestId;
    private final String sceneAdId;
    private final ViewGroup container;
    private final String userId;
    private final String mediaExtra;

    public AdLoaderParams(String requestId, String sceneAdId, ViewGroup container, String userId, String mediaExtra) {
        this.requestId = requestId;
        this.sceneAdId = sceneAdId;
        this.container = container;
        this.userId = userId;
        this.mediaExtra = mediaExtra;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public String getUserId() {
        return userId;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }
}
