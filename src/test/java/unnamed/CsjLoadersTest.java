/*
 * Exercises the four loaders built on the "CSJ" source config under Robolectric. loader picks the
 * class by kind, bidServer answers each bid with one derived from its request, and awaitHit pumps
 * the main looper until a given request reaches the local server. The cases cover the normal event
 * order, an empty code id, a click during playback, a show on a finished activity, and the server
 * bid with its win and loss notices and failures. The server-bid tests change a shared host
 * through setHost3, so each one sets it before loading.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdCoreSdk;
import com.polestar.core.base.net.NetSeverUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CsjLoadersTest {
    /**
     * The event order a load and show produce without a click; rewardFinish comes after
     * videoFinish for these loaders.
     */
    static final List<String> FULL_SCREEN = List.of("loaded", "showed", "videoFinish", "rewardFinish", "closed");

    @Before
    public void startCore() {
        AdCoreSdk.init(RuntimeEnvironment.getApplication());
    }

    /** kind 0..2: the full-screen loaders, 3: the reward loader; loadMode 5 bids through the server first. */
    static AdLoader loader(int kind, String codeId, int loadMode, AdExample.Events e) {
        // Ad type 0 for every kind; kind alone picks the class.
        PositionConfigBean.PositionConfigItem item = AdExample.position(codeId, 0);
        item.setLoadMode(loadMode);
        AdRequestConfig csj = new AdRequestConfig("CSJ");
        android.content.Context app = RuntimeEnvironment.getApplication();
        switch (kind) {
            case 0: return new FullScreenVideoLoader(app, csj, item, e, e, "app-1");
            case 1: return new TouTiaoFullScreenVideoLoader(app, csj, item, e, e, "app-1");
            case 2: return new ToutiaoFullScreenLoader(app, csj, item, e, e, "app-1");
            // Any kind other than 0 to 2 gives the reward loader.
            default: return new TTRewardVideoLoader(app, csj, item, e, e, "app-1");
        }
    }

    /** The bid server: bids for the slot it is asked for with an adm made from the token; counts the notices. */
    static LocalAdServer bidServer() throws IOException {
        // Win and loss notices both fall under /notice and get an empty JSON object back.
        LocalAdServer server = new LocalAdServer().on("/notice", body -> "{}");
        return server.on("/bid", body -> {
            JSONObject request = JSON.parseObject(body);
            // Only the first slot in adsLots is bid on; its name goes into both notice URLs so a
            // test can see which slot was notified.
            String slot = request.getJSONArray("adsLots").getString(0);
            JSONObject bid = new JSONObject();
            // The ad markup is built from the token the request carries; a token t1 gives
            // "adm-t1".
            bid.put("adm", "adm-" + request.getString("sdkToken"));
            // A price of 1200, which the server-bid test expects back unchanged from getEcpm.
            bid.put("price", "1200");
            bid.put("winNoticeUrl", List.of(server.url("/notice/win?slot=" + slot)));
            bid.put("lossNoticeUrl", List.of(server.url("/notice/loss?slot=" + slot)));
            return bid.toJSONString();
        });
    }

    /**
     * Polls like Events.await, up to 250 rounds of 20 ms, checking the hits before each idle.
     */
    static boolean awaitHit(LocalAdServer server, String prefix) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            if (server.hits.stream().anyMatch(hit -> hit.startsWith(prefix))) {
                return true;
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void fullScreenLoadersLoadShowAndFailWithoutCodeId() throws Exception {
        for (int kind = 0; kind < 3; kind++) {
            AdExample.Events events = new AdExample.Events();
            // A code id per kind, so each loop round loads a different slot.
            AdExample.run(loader(kind, "full-" + kind, 0, events), events);
            assertEquals(FULL_SCREEN, events.list);

            AdExample.Events failed = new AdExample.Events();
            loader(kind, "", 0, failed).load();
            assertTrue(failed.await("loadNext"));
            // The error code -1 runs straight into the message with no separator.
            assertEquals(List.of("loadNext -1no code id"), failed.list);
        }
        // the user clicks the ad's bar while the video plays
        AdExample.Events events = new AdExample.Events();
        AdLoader loader = loader(0, "full-click", 0, events);
        loader.load();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader.show(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the most recently added content child as the ad's bar; clicking it puts "clicked"
        // between "showed" and "videoFinish".
        content.getChildAt(content.getChildCount() - 1).performClick();
        // Waits on "closed", the last event, so the whole sequence is in before the comparison.
        assertTrue(events.await("closed"));
        assertEquals(List.of("loaded", "showed", "clicked", "videoFinish", "rewardFinish", "closed"), events.list);
    }

    @Test
    public void rewardVideoVerifiesRewardAndReportsVideoErrorAsShowFailure() throws Exception {
        AdExample.Events events = new AdExample.Events();
        AdExample.run(loader(3, "reward-1", 0, events), events);
        assertEquals(List.of("loaded", "showed", "stimulateSuccess", "videoFinish", "rewardFinish", "closed"), events.list);

        AdExample.Events broken = new AdExample.Events();
        AdLoader loader = loader(3, "reward-2", 0, broken);
        loader.load();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Finishing the activity before show makes the show fail: the loader reports showFailed
        // with code -500 and an empty message, and nothing follows it.
        activity.finish();
        loader.show(activity);
        assertEquals(List.of("loaded", "showFailed -500: "), broken.list);
    }

    @Test
    public void serverBidLoadsTheAdAndSendsWinAndLossNotices() throws Exception {
        LocalAdServer server = bidServer();
        // Sends this test's server bids to the local server.
        NetSeverUtils.setHost3(server.url("/bid"));
        AdExample.Events events = new AdExample.Events();
        AdLoader loader = loader(0, "s2s-1", 5, events);
        AdExample.run(loader, events);
        assertEquals(FULL_SCREEN, events.list);
        // The first request must be the bid POST, with its adsLots starting with the same slot
        // name the notices are checked for.
        assertTrue(server.hits.get(0).startsWith("POST /bid {\"adsLots\":[\"com.szqpz.zzcyh"));
        // getEcpm returns the bid's price of 1200 as it is, with no division.
        assertEquals(1200.0, loader.getEcpm(), 0);
        // The win notice arrives without any auction call; only the loss needs
        // notifyAuctionResult.
        assertTrue(awaitHit(server, "GET /notice/win?slot=com.szqpz.zzcyh"));
        loader.notifyAuctionResult(false, null);
        assertTrue(awaitHit(server, "GET /notice/loss?slot=com.szqpz.zzcyh"));
        server.stop();
    }

    @Test
    public void serverBidFailsOnEmptyTokenAndServerError() throws Exception {
        // The handler returns null for every bid request.
        LocalAdServer server = new LocalAdServer().on("/bid", body -> null);
        NetSeverUtils.setHost3(server.url("/bid"));
        AdExample.Events noToken = new AdExample.Events();
        // An empty code id under load mode 5 ends in "loadNext 504", and the empty hits show that
        // no request reached the server.
        loader(3, "", 5, noToken).load();
        assertTrue(noToken.await("loadNext"));
        assertEquals(List.of("loadNext 504"), noToken.list);
        assertTrue(server.hits.isEmpty());

        AdExample.Events serverError = new AdExample.Events();
        loader(3, "s2s-2", 5, serverError).load();
        assertTrue(serverError.await("loadNext"));
        assertEquals(1, serverError.list.size());
        // Only the 504 prefix is fixed; the rest of the message comes from the failed request.
        assertTrue(serverError.list.get(0).startsWith("loadNext 504"));
        // Exactly one bid request was made, so the failure ended the load without a second
        // attempt.
        assertEquals(1, server.hits.size());
        server.stop();
    }
}
