// Stand-in for the ad core's bidding settings (not served): the bidding mode the host sets (1 = the GDT
// loaders bid through the bid server before loading).
package com.polestar.core.adcore.ad.loader.config;

public class BiddingConfig {
    private static final BiddingConfig INSTANCE = new BiddingConfig();

    private int biddingMode;

    public static BiddingConfig getInstance() {
        return INSTANCE;
    }

    public int getBiddingMode() {
        return biddingMode;
    }

    public void setBiddingMode(int biddingMode) {
        this.biddingMode = biddingMode;
    }
}
