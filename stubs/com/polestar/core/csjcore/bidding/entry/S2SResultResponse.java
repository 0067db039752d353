// Stand-in for the ad core's server bid answer (not served): the ad markup, its price, the win and loss notice
// URLs, or a status code and description where there is no bid.
package com.polestar.core.csjcore.bidding.entry;

import java.util.List;

public class S2SResultResponse {
    public String adm;
    public String price;
    public List<String> winNoticeUrl;
    public List<String> lossNoticeUrl;
    public String statusCode;
    public String desc;
}
