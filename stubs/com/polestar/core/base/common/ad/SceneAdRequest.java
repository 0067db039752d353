// Stand-in for the ad core's scene request (not served): which scene's ad a page asks for.
package com.polestar.core.base.common.ad;

public class SceneAdRequest {
    private final String sceneId;

    public SceneAdRequest(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }
}
