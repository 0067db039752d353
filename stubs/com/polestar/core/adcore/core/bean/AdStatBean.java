// Stand-in for the ad core's statistics record of one ad (not served): what the loaders note about it.
package com.polestar.core.adcore.core.bean;

public class AdStatBean {
    private String adReflectionAbnormalClassName;
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String placementRequestId;
    private String csjRequestId;
    private boolean isShowWithView;
    private boolean isSameResource;
    private boolean isCilckSame;

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public void setIsShowWithView(boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    public void setIsSameResource(boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    public void setIsCilckSame(boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    @Override
    public String toString() {
        return "AdStatBean{abnormalClass=" + adReflectionAbnormalClassName + ", app=" + adAppName
                + ", developer=" + adAppDeveloperName + ", package=" + adAppPackageName + ", title=" + adTitle
                + ", desc=" + adDesc + ", placementRequestId=" + placementRequestId + ", csjRequestId=" + csjRequestId
                + ", showWithView=" + isShowWithView + ", sameResource=" + isSameResource + ", clickSame=" + isCilckSame + "}";
    }
}
