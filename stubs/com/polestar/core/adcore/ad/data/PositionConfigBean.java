// Stand-in for the ad core's position configuration (not served): what the host configures for one ad position.
package com.polestar.core.adcore.ad.data;

public class PositionConfigBean {

    public static class PositionConfigItem {
        private final String adPositionId;
        private final String adId;
        private final int adType;
        private final int adPositionType;
        private boolean bidding;
        private int loadMode;
        private int videoMuteMode;

        public PositionConfigItem(String adPositionId, String adId, int adType, int adPositionType) {
            this.adPositionId = adPositionId;
            this.adId = adId;
            this.adType = adType;
            this.adPositionType = adPositionType;
        }

        public String getAdPositionId() {
            return adPositionId;
        }

        public String getAdId() {
            return adId;
        }

        public int getAdType() {
            return adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public boolean isBidding() {
            return bidding;
        }

        public void setBidding(boolean bidding) {
            this.bidding = bidding;
        }

        public int getLoadMode() {
            return loadMode;
        }

        public void setLoadMode(int loadMode) {
            this.loadMode = loadMode;
        }

        public int getVideoMuteMode() {
            return videoMuteMode;
        }

        public void setVideoMuteMode(int videoMuteMode) {
            this.videoMuteMode = videoMuteMode;
        }
    }
}
