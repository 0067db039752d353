/*
 * Converts Baidu's string prices for the host's auction and builds what a losing Baidu loader
 * reports. parseEcpm turns a cent string into yuan; the other two read the inherited biddingPrice,
 * giving it back as text or, together with the winner's source type, as a map.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.LoaderAdListener;

import java.util.HashMap;

/**
 * The Baidu loaders' base: Baidu prices in cents, as strings.
 */
public abstract class AbstractAdLoader extends AdLoader {

    protected AbstractAdLoader(Context context, AdRequestConfig adRequestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, LoaderAdListener loaderAdListener, String appId) {
        super(context, adRequestConfig, positionConfigItem, adListener, loaderAdListener, appId);
    }

    /** The ad's ECPM level (cents) as the price the host compares (yuan). */
    protected double parseEcpm(String ecpmLevel) {
        // Divides by 100, so "150" gives 1.5; non-numeric text throws NumberFormatException and
        // null throws NullPointerException.
        return Double.parseDouble(ecpmLevel) / 100;
    }

    /** The price of the auction this loader lost, in cents, as the host told it. */
    protected String getAuctionPriceString() {
        return String.valueOf(biddingPrice);
    }

    /** What Baidu is told of the auction's winner: its price (cents) and its source type. */
    protected HashMap<String, Object> getBiddingLossExtras(AdLoader winner) {
        HashMap<String, Object> extras = new HashMap<>();
        // The keys ecpm and adn carry the price and the winner's source type; winner must be
        // non-null.
        extras.put("ecpm", biddingPrice);
        extras.put("adn", winner.getSource().getSourceType());
        return extras;
    }
}
