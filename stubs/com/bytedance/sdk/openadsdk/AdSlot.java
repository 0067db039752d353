// Stand-in for the CSJ SDK's ad request slot (not served): what a load asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private String userId;
    private String mediaExtra;
    private String bidAdm;

    public String getCodeId() {
        return codeId;
    }

    public String getUserID() {
        return userId;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    public String getBidAdm() {
        return bidAdm;
    }

    // Sizes, orientation, deep links, render control and load sequence shape a creative: the stand-in draws none.
    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder withBid(String adm) {
            slot.bidAdm = adm;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            return this;
        }

        public Builder setAdloadSeq(int seq) {
            return this;
        }

        /**
         * Returns the single slot this builder holds, so setters called after build still change
         * it; the CSJ SDK's build makes a new AdSlot.
         */
        public AdSlot build() {
            return slot;
        }
    }
}
