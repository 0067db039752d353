// Stand-in for the KuaiShou SDK's ad info (not served): what an ad keeps of itself, here its position and price.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public final long posId;
    public final int ecpm;

    public AdInfo(long posId, int ecpm) {
        this.posId = posId;
        this.ecpm = ecpm;
    }

    @Override
    public String toString() {
        return "AdInfo{posId=" + posId + ", ecpm=" + ecpm + "}";
    }
}
