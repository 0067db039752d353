// Stand-in for the KuaiShou SDK's video play settings (not served): orientation and sound.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    private final boolean showLandscape;
    private boolean videoSoundEnable = true;

    private KsVideoPlayConfig(boolean showLandscape) {
        this.showLandscape = showLandscape;
    }

    /**
     * The flag here only shows up in the log text of a show, unlike the real SDK, where it sets
     * the video's sound.
     */
    public void setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }

    @Override
    public String toString() {
        return "landscape=" + showLandscape + ", sound=" + videoSoundEnable;
    }

    public static class Builder {
        private boolean showLandscape;

        public Builder showLandscape(boolean showLandscape) {
            this.showLandscape = showLandscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(showLandscape);
        }
    }
}
