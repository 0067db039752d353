// Stand-in for the ad core's GDT ad source (not served): the source a GDT loader is made for, with its app id.
package com.polestar.core.gdtcore;

import unnamed.AdRequestConfig;

public class GDTSource extends AdRequestConfig {
    private final String appId;

    public GDTSource(String sourceType, String appId) {
        super(sourceType);
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
