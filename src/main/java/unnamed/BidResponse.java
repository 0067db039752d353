/*
 * Fields are public so the JSON parser can fill them by name; a field missing from the answer
 * stays null, and each price is kept as the server's text.
 */
package unnamed;

import java.util.List;

/**
 * The bid server's answer: the response id, the seats with their bids (price in cents, win and loss notice
 * URLs), or why there is no bid.
 */
public class BidResponse {
    public String id;
    public List<BidSeat> seats;
    public String noBidReason;

    public static class BidSeat {
        public List<Bid> bids;

        public static class Bid {
            public String price;
            public String winNoticeUrl;
            public String lossNoticeUrl;
        }
    }
}
