/*
 * Tests the two loaders built on the "baidu" source configs against the SDK as it behaves under
 * Robolectric. The cases cover the event order on show, the eCPM derived from the level the SDK
 * logs for a won bid, reward verification with and without a user, the price and winner a loss
 * report carries, and the messages that end a failed load. The SDK's side of each call is read
 * back from its log tag through sdkLog, so the assertions depend on the exact wording of those
 * messages.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdCoreSdk;
import com.polestar.core.adcore.core.AdLoaderParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaiduLoadersTest {

    @Before
    public void startCore() {
        AdCoreSdk.init(RuntimeEnvironment.getApplication());
    }

    private static AdLoader loader(boolean reward, String codeId, boolean bidding, AdExample.Events events) {
        // Reward loaders get ad type 5 and full-screen ones 7; each kind also gets its own source
        // name.
        PositionConfigBean.PositionConfigItem position = AdExample.position(codeId, reward ? 5 : 7);
        position.setBidding(bidding);
        AdRequestConfig source = new AdRequestConfig(reward ? "baidu-reward" : "baidu");
        return reward ? new BaiduRewardVideoLoader(RuntimeEnvironment.getApplication(), source, position, events, events, "app-1")
                : new BaiduFullScreenVideoLoader(RuntimeEnvironment.getApplication(), source, position, events, events, "app-1");
    }

    private static String sdkLog(String prefix) {
        // Returns the first message under the SDK's tag that starts with prefix, or an empty
        // string when there is none.
        return ShadowLog.getLogsForTag("mobads").stream().map(l -> l.msg).filter(m -> m.startsWith(prefix)).findFirst().orElse("");
    }

    @Test
    public void fullScreenLoadsAtItsEcpmLevelAndShows() throws InterruptedException {
        AdExample.Events events = new AdExample.Events();
        AdLoader loader = loader(false, "7001", true, events);
        AdExample.run(loader, events);
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "closed"), events.list);
        String level = sdkLog("biddingSuccess ").substring("biddingSuccess ".length());
        // The logged level is in hundredths: a level of 320 must give an eCPM of 3.2, within 1e-9.
        assertEquals(Double.parseDouble(level) / 100, loader.getEcpm(), 1e-9);
    }

    @Test
    public void rewardIsVerifiedForAKnownUserOnly() throws InterruptedException {
        AdExample.Events events = new AdExample.Events();
        AdExample.run(loader(true, "7002", false, events), events);
        // stimulateSuccess appears here because run supplied a user id; the anonymous run below
        // lacks it.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "rewardFinish", "stimulateSuccess", "videoFinish", "closed"), events.list);
        // The verification log must carry the user and extra values that run put in the request
        // parameters.
        assertTrue(sdkLog("reward verify").startsWith("reward verify user=user-1 extra=extra-1"));

        AdExample.Events anonymous = new AdExample.Events();
        AdLoader loader = loader(true, "7002", false, anonymous);
        // Replaces the parameters with a null user and extra, which is what makes the reward go
        // unverified.
        loader.setRequestParams(new AdLoaderParams("req-2", "scene-1", null, null, null));
        loader.load();
        // There is no looper idling here, so the assertion needs every callback delivered by the
        // time show returns.
        loader.show(null);
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "rewardFinish", "videoFinish", "closed"), anonymous.list);
    }

    @Test
    public void losingAnAuctionTellsTheSdkThePriceAndTheWinner() {
        // Loaded once and used as the winner in both rounds, so both losers report the same price.
        AdLoader winner = loader(false, "9009", true, new AdExample.Events());
        winner.load();
        for (boolean reward : new boolean[] {false, true}) {
            // The log is cleared each round, so sdkLog finds this loser's biddingFail and not the
            // previous one's.
            ShadowLog.reset();
            AdLoader loser = loader(reward, "7003", true, new AdExample.Events());
            loser.load();
            loser.notifyAuctionResult(false, winner);
            // Converts the eCPM back to cents by rounding; an eCPM of 3.2 gives 320, the form the
            // loss report uses.
            long cents = Math.round(winner.getEcpm() * 100);
            String told = sdkLog("biddingFail ");
            assertTrue(told, told.startsWith("biddingFail " + cents + " {"));
            // The report must name the source and repeat the price after "ecpm=".
            assertTrue(told, told.contains("adn=baidu") && told.contains("ecpm=" + cents));
        }
    }

    @Test
    public void failedLoadsRecordWhyAndGoOn() throws InterruptedException {
        for (boolean reward : new boolean[] {false, true}) {
            // The expected message carries a different tag for each loader class.
            String tag = reward ? "BaiduLoader6" : "BaiduLoader14";
            // An empty id fails with "no ad place id"; a path that does not exist fails with
            // onVideoDownloadFailed.
            for (String codeId : new String[] {"", "no-such-dir/7004"}) {
                AdExample.Events events = new AdExample.Events();
                loader(reward, codeId, false, events).load();
                // Waits for the failure to be delivered, then checks that it was the only event.
                assertTrue(events.await("loadNext"));
                List<String> expected = codeId.isEmpty() ? Arrays.asList("loadNext no ad place id")
                        : Arrays.asList("loadNext " + tag + " onVideoDownloadFailed");
                assertEquals(expected, events.list);
            }
        }
    }
}
