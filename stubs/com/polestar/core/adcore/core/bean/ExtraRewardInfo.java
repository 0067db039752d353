// Stand-in for the ad core's extra reward record (not served).
package com.polestar.core.adcore.core.bean;

public class ExtraRewardInfo {
}
