// Stand-in for the ad core's server bid request (not served): the SDK token and the ad slots it bids for.
package com.polestar.core.csjcore.bidding.entry;

import java.util.List;

public class S2SRequest {
    public String sdkToken;
    public List<String> adsLots;
}
