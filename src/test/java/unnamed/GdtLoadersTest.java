/*
 * Tests the interstitial and reward-video loaders on one shared GDTSource. The cases cover the
 * full-screen event order, failure from a non-activity context or an empty position id, single
 * delivery after a repeated load, expiry after a long wait, the win and loss notices the SDK logs,
 * and the server-bidding path with its failure messages. setUp resets the bidding mode to 0 and
 * the buyer id because both are held by singletons that several tests change. Each test appends to
 * the same events list, so tests that run several loaders remove or clear events between the runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.polestar.core.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.loader.config.BiddingConfig;
import com.polestar.core.adcore.core.AdCoreSdk;
import com.polestar.core.adcore.core.CoreConfig;
import com.polestar.core.base.utils.device.Md5Utils;
import com.polestar.core.gdtcore.GDTSource;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GdtLoadersTest {
    private static final GDTSource SOURCE = new GDTSource("GDT", "app-1");
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty list,
     * while the loaders within one test share it.
     */
    private final AdExample.Events events = new AdExample.Events();
    /**
     * Must be a field: the handlers below call server.url inside the expression that assigns
     * server, which a local variable would not allow; by the time a request arrives the field
     * holds the server.
     */
    private LocalAdServer server;

    @Before
    public void setUp() {
        AdCoreSdk.init(RuntimeEnvironment.getApplication());
        BiddingConfig.getInstance().setBiddingMode(0);
        GDTAdSdk.getGDTAdManger().setBuyerId("buyer-7");
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static PositionConfigItem position(String posId, int loadMode, boolean bidding) {
        // Ad type 2 for both loaders, and the position id also serves as the code id.
        PositionConfigItem item = new PositionConfigItem(posId, posId, 2, 2);
        item.setLoadMode(loadMode);
        item.setBidding(bidding);
        return item;
    }

    private AdLoader interstitial(Context context, String posId, int loadMode, boolean bidding) {
        return new GdtInterstitialLoader(context, SOURCE, position(posId, loadMode, bidding), events, events, "app-1");
    }

    private AdLoader reward(String posId, int loadMode, boolean bidding) {
        return new GdtRewardVideoLoader(RuntimeEnvironment.getApplication(), SOURCE, position(posId, loadMode, bidding), events, events, "app-1");
    }

    @Test
    public void interstitialShowsFullScreen() throws Exception {
        AdLoader loader = interstitial(activity(), "7001", 0, false);
        AdExample.run(loader, events);
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "rewardFinish", "closed"), events.list);
        // Only a positive eCPM is required; the exact value comes from the SDK.
        assertTrue(loader.getEcpm() > 0);
    }

    @Test
    public void interstitialFailsWithoutActivityOrAd() throws Exception {
        // Debug mode is on only around this one load; the toast checked below carries the scene id
        // from run's request parameters.
        CoreConfig.getInstance().setDebugMode(true);
        // The application context is not an activity, and the load ends in a bare "loadNext " with
        // an empty message.
        AdExample.run(interstitial(RuntimeEnvironment.getApplication(), "7001", 0, false), events);
        CoreConfig.getInstance().setDebugMode(false);
        assertEquals("scene-1 ", ShadowToast.getTextOfLatestToast());
        // remove(0) takes each checked event out, so the next run's event is again first in the
        // list.
        assertEquals("loadNext ", events.list.remove(0));
        AdExample.run(interstitial(activity(), "", 0, false), events);
        // The error code 5004 runs straight into the message.
        assertEquals("loadNext 5004no ad", events.list.remove(0));
    }

    @Test
    public void rewardVideoLoadsOnceAndShowsOnce() throws Exception {
        AdLoader loader = reward("8001", 0, false);
        AdExample.run(loader, events);
        // A second load after the ad has loaded adds no second "loaded", and the extra show plays
        // nothing more, as the single sequence shows.
        loader.load(); // the SDK answers again
        loader.show(activity());
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "stimulateSuccess", "videoFinish", "rewardFinish", "closed"), events.list);
    }

    @Test
    public void rewardVideoErrors() throws Exception {
        AdLoader loader = reward("8001", 0, false);
        loader.load();
        // Advances the looper clock by 31 minutes without waiting, so the ad counts as expired
        // when it is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        loader.show(activity());
        AdExample.run(reward("", 0, false), events);
        // The expired show reports 5012; the empty id then fails to load with 5004, and run skips
        // the show.
        assertEquals(Arrays.asList("loaded", "showFailed 5012: ad expired", "loadNext 5004no ad"), events.list);
    }

    @Test
    public void auctionNotifiesTheSdk() {
        AdLoader winner = reward("8002", 0, true);
        AdLoader loser = interstitial(activity(), "7002", 0, true);
        winner.load();
        loser.load();
        // Each side is told about the other: the winner is notified at its own price and the loser
        // at the winner's.
        winner.notifyAuctionResult(true, loser);
        loser.notifyAuctionResult(false, winner);
        // The price in cents; an eCPM of 2.5 gives 250.
        long price = Math.round(winner.getEcpm() * 100);
        assertEquals("8002 win notification: price " + price, ShadowLog.getLogsForTag("GDTAD").get(0).msg);
        // The loser's log carries reason 1 and an empty winner name.
        assertEquals("7002 loss notification: price " + price + ", reason 1, winner ''", ShadowLog.getLogsForTag("GDTAD").get(1).msg);
    }

    @Test
    public void serverBiddingLoadsWithTheBid() throws Exception {
        // The reply id echoes the request's buyer id, and the win and loss notices point at /win
        // and /loss on the same server.
        server = new LocalAdServer().on("/bid", body -> "{\"id\":\"" + JSON.parseObject(body).getString("buyerId")
                + "\",\"seats\":[{\"bids\":[{\"price\":\"250\",\"winNoticeUrl\":\"" + server.url("/win")
                + "\",\"lossNoticeUrl\":\"" + server.url("/loss") + "\"}]}]}").on("/win", body -> "{}").on("/loss", body -> "{}");
        BidRequestManager.getInstance().setBidUrl(server.url("/bid"));
        // Bidding mode 1 with load mode 5 sends both loaders to the bid URL.
        BiddingConfig.getInstance().setBiddingMode(1);
        AdLoader winner = interstitial(activity(), "9001", 5, false);
        AdExample.run(winner, events);
        // The bid request must carry the buyer id that setUp set.
        assertTrue(server.hits.get(0).contains("\"buyerId\":\"buyer-7\""));
        AdLoader loser = reward("9002", 5, false);
        events.list.clear();
        AdExample.run(loser, events);
        // The bid price of 250 is divided by 100, so both loaders report 2.5.
        assertEquals(2.5, winner.getEcpm(), 0);
        assertEquals(2.5, loser.getEcpm(), 0);
        loser.notifyAuctionResult(false, winner);
        // the empty placeholders put each value between all the URL's characters: Volley refuses it
        String built = server.url("/loss").replace("", "250").replace("", Md5Utils.MD5Encode("GDT")).replace("", "1");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GdtRewardVideoLoader");
        assertEquals(built, logs.get(logs.size() - 1).msg);
        winner.notifyAuctionResult(true, null); // the only bidder: no second price goes into its URL
        // Polls up to 5 s, in 250 rounds of 20 ms, for the win notice to reach the server.
        for (int i = 0; i < 250 && !server.hits.contains("GET /win"); i++) {
            Thread.sleep(20);
        }
        assertEquals(3, server.hits.size()); // two bids and the win notice
        server.stop();
    }

    @Test
    public void serverBiddingFailsWithoutBuyerIdOrBid() throws Exception {
        // /bid answers with a no-bid reason that names the requested position, /down with nothing,
        // and /odd with seats of the wrong type.
        server = new LocalAdServer().on("/bid", body -> "{\"noBidReason\":\"no fill for "
                + JSON.parseObject(body).getString("posId") + "\"}").on("/down", body -> null)
                .on("/odd", body -> "{\"seats\":\"none\"}");
        BidRequestManager.getInstance().setBidUrl(server.url("/bid"));
        BiddingConfig.getInstance().setBiddingMode(1);
        // With an empty buyer id the load ends with an empty failure message.
        GDTAdSdk.getGDTAdManger().setBuyerId("");
        AdExample.run(reward("9003", 5, false), events);
        assertEquals("loadNext ", events.list.remove(0));
        GDTAdSdk.getGDTAdManger().setBuyerId("buyer-7");
        AdExample.run(reward("9003", 5, false), events);
        // The server's no-bid reason becomes the failure message unchanged.
        assertEquals("loadNext no fill for 9003", events.list.remove(0));
        BidRequestManager.getInstance().setBidUrl(server.url("/down"));
        AdExample.run(reward("9003", 5, false), events);
        // A failed request reports 504 followed by the Volley exception's class name.
        assertTrue(events.list.remove(0).startsWith("loadNext 504com.android.volley."));
        BidRequestManager.getInstance().setBidUrl(server.url("/odd"));
        AdExample.run(reward("9003", 5, false), events);
        // A reply whose seats field cannot be parsed reports 504 followed by the fastjson
        // exception.
        assertTrue(events.list.remove(0).startsWith("loadNext 504com.alibaba.fastjson.JSONException"));
        server.stop();
    }
}
