// Stand-in for the ad core's ad kinds (not served).
package com.polestar.core.adcore.global;

public enum AdSourceType {
    SPLASH, FULL_VIDEO, INTERACTION, REWARD_VIDEO
}
