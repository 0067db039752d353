// Stand-in for the GDT SDK's entry (not served): its manager gives the buyer id that server bidding sends.
// The buyer id is what the SDK hands out once it has started: here a setting the host (or a test) sets.
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    public static class Manager {
        private String buyerId = "";

        public String getBuyerId(Map<String, Object> params) {
            return buyerId;
        }

        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }
    }
}
