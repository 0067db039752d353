/*
 * Plays the host's part against the ad loaders under Robolectric. Each method builds the loaders
 * for one ad source, and run loads each one, shows the ones that loaded and prints every listener
 * callback through Events. The other test classes use the same run and Events helpers and assert
 * on the recorded lists. Events.await pumps the main looper, so callbacks posted there are
 * delivered while it waits. The bidding cases point the loaders at a LocalAdServer and print the
 * requests it saw.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdCoreSdk;
import com.polestar.core.adcore.core.AdLoaderParams;
import com.polestar.core.adcore.core.ExtendedAdListener;
import com.polestar.core.adcore.core.LoaderAdListener;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.core.bean.ExtraRewardInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's part, as the ad core plays it: makes a loader, loads it, shows it, and prints each listener
 * event. Not a test: run it from the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {
    /**
     * Exits with 0 only if every method here finished without throwing.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AdExample.class).wasSuccessful() ? 0 : 1);
    }

    @Before
    public void startCore() {
        // Runs before each method, so every scenario starts with the core set up on Robolectric's
        // application.
        AdCoreSdk.init(RuntimeEnvironment.getApplication());
    }

    /** The events a host hears, in order. */
    public static class Events implements ExtendedAdListener, LoaderAdListener {
        /**
         * A copy-on-write list, so a callback can append from another thread while await iterates
         * it without a ConcurrentModificationException.
         */
        public final List<String> list = new CopyOnWriteArrayList<>();

        /**
         * Every callback goes through here, which keeps the list order equal to the order the
         * loader called the listener in.
         */
        private void add(String event) {
            list.add(event);
            System.out.println("  event: " + event);
        }

        public void onAdLoaded() { add("loaded"); }
        public void onAdShowed() { add("showed"); }
        public void onAdClicked() { add("clicked"); }
        public void onAdClosed() { add("closed"); }
        public void onRewardFinish() { add("rewardFinish"); }
        public void onVideoFinish() { add("videoFinish"); }
        public void onSkippedVideo() { add("skipped"); }
        public void onStimulateSuccess() { add("stimulateSuccess"); }
        public void onAdShowFailed() { add("showFailed"); }
        /**
         * Appends the ErrorInfo's string form, which the tests compare; for example "showFailed
         * -500: " for a show on a finished activity.
         */
        public void onAdShowFailed(ErrorInfo errorInfo) { add("showFailed " + errorInfo); }
        public void onAdExtraReward(ExtraRewardInfo info) { add("extraReward"); }
        /**
         * A failed load reports as "loadNext " followed directly by the failure message; the
         * loader argument is not recorded.
         */
        public void onLoadNext(AdLoader loader, String failureMessage) { add("loadNext " + failureMessage); }

        /** Runs the main looper until an event starting with one of {@code prefixes} is heard (at most 5 s). */
        public boolean await(String... prefixes) throws InterruptedException {
            // 250 rounds with a 20 ms sleep give the 5 s bound, ignoring the time spent idling;
            // events already heard are checked before any idling, so a delivered event returns at
            // once.
            for (int i = 0; i < 250; i++) {
                for (String event : list) {
                    for (String prefix : prefixes) {
                        if (event.startsWith(prefix)) {
                            return true;
                        }
                    }
                }
                // Runs the tasks already posted to the main looper, so callbacks queued there are
                // delivered between checks.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return false;
        }
    }

    /** GDT: an interstitial; a reward video that bids on the bid server first and wins its auction. */
    @org.junit.Test
    public void gdtLoaders() throws Exception {
        // Both loaders in this method share this source and application id.
        com.polestar.core.gdtcore.GDTSource source = new com.polestar.core.gdtcore.GDTSource("GDT", "app-1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Events events = new Events();
        // The interstitial loads without bidding, through the same run path the tests use.
        run(new GdtInterstitialLoader(activity, source, position("7001", 2), events, events, "app-1"), events);
        LocalAdServer server = new LocalAdServer();
        // Each bid reply bids 320 and sets its win notice URL to this same server, so a win notice
        // appears among its hits; the id is just the request body's hash.
        server.on("/bid", body -> "{\"id\":\"" + body.hashCode() + "\",\"seats\":[{\"bids\":[{\"price\":\"320\",\"winNoticeUrl\":\""
                + server.url("/win") + "\"}]}]}").on("/win", body -> "{}");
        // The bid URL, bidding mode 1 and a buyer id are all set before the reward loader is
        // built; GdtLoadersTest shows that an empty buyer id makes the bid load fail.
        BidRequestManager.getInstance().setBidUrl(server.url("/bid"));
        com.polestar.core.adcore.ad.loader.config.BiddingConfig.getInstance().setBiddingMode(1);
        com.qq.e.comm.managers.GDTAdSdk.getGDTAdManger().setBuyerId("buyer-1");
        PositionConfigBean.PositionConfigItem item = position("8001", 5);
        // Load mode 5 is the mode that asks the bid server before loading.
        item.setLoadMode(5);
        // A fresh Events, so the reward loader's await cannot return early on the interstitial's
        // "loaded".
        events = new Events();
        AdLoader reward = new GdtRewardVideoLoader(activity, source, item, events, events, "app-1");
        run(reward, events);
        // Reports the auction win to the loader; the half-second sleep gives any request this
        // triggers time to reach the server before its hits are printed.
        reward.notifyAuctionResult(true, null);
        Thread.sleep(500);
        System.out.println("  bid server heard: " + server.hits);
        server.stop();
    }

    public static PositionConfigBean.PositionConfigItem position(String codeId, int adType) {
        // The code id fills the second argument and also forms the first as "pos-" plus the id,
        // and adType is passed twice; position("7001", 2) gives ("pos-7001", "7001", 2, 2).
        return new PositionConfigBean.PositionConfigItem("pos-" + codeId, codeId, adType, adType);
    }

    /** Loads the loader as the host does and, once loaded, shows it in an activity. */
    public static void run(AdLoader loader, Events events) throws InterruptedException {
        // Prints the loader's class and its source type as a heading for the events that follow.
        System.out.println(loader.getClass().getSimpleName() + " (" + loader.getSource().getSourceType() + ")");
        // Set before load, as a host would; the null container means the ad gets no host view, and
        // "user-1" and "extra-1" are the values BaiduLoadersTest finds in the reward verification
        // log.
        loader.setRequestParams(new AdLoaderParams("req-1", "scene-1", null, "user-1", "extra-1"));
        loader.load();
        // Either outcome ends the wait; only a real load leads to show, so a failed loader prints
        // just its loadNext event.
        if (events.await("loaded", "loadNext")) {
            if (events.list.contains("loaded")) {
                // Each show gets a fresh, fully set-up activity.
                Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
                loader.show(activity);
                // One idle, so the callbacks posted during show arrive before the eCPM is printed.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                System.out.println("  ecpm: " + loader.getEcpm());
            }
        }
    }

    @Test
    public void baiduLoaders() throws InterruptedException {
        // Each loader gets its own Events, so the second await cannot match the first loader's
        // events.
        Events fullScreen = new Events();
        PositionConfigBean.PositionConfigItem bidding = position("7001", 7);
        // Only the full-screen position bids; the reward position below does not.
        bidding.setBidding(true);
        run(new BaiduFullScreenVideoLoader(RuntimeEnvironment.getApplication(), new AdRequestConfig("baidu"), bidding, fullScreen, fullScreen, "app-1"), fullScreen);
        Events reward = new Events();
        run(new BaiduRewardVideoLoader(RuntimeEnvironment.getApplication(), new AdRequestConfig("baidu"), position("7002", 5), reward, reward, "app-1"), reward);
    }

    /** The CSJ loaders: three full-screen loaders, the reward loader, a slot without a code id, and a server bid. */
    @org.junit.Test
    public void csjLoaders() throws Exception {
        // Kinds 0 to 3 cover the three full-screen loaders and the reward loader, all with load
        // mode 0, which means no server bid.
        for (int kind = 0; kind < 4; kind++) {
            Events events = new Events();
            run(CsjLoadersTest.loader(kind, "csj-" + kind, 0, events), events);
        }
        Events failing = new Events();
        // An empty code id makes the load fail, so run prints a loadNext event and never shows.
        run(CsjLoadersTest.loader(0, "", 0, failing), failing);
        LocalAdServer server = CsjLoadersTest.bidServer();
        // The loaders' server-bid host now points at the local server, so the load mode 5 loader
        // below bids there.
        com.polestar.core.base.net.NetSeverUtils.setHost3(server.url("/bid"));
        Events events = new Events();
        AdLoader loader = CsjLoadersTest.loader(3, "csj-s2s", 5, events);
        run(loader, events);
        // The win notice arrives after the load without any auction call; the loss notice follows
        // only once the loss is declared on the next line.
        CsjLoadersTest.awaitHit(server, "GET /notice/win");
        loader.notifyAuctionResult(false, null);
        CsjLoadersTest.awaitHit(server, "GET /notice/loss");
        server.hits.forEach(hit -> System.out.println("  bid server got: " + hit));
        // Also prints what the SDK logged under its tag during these loads.
        org.robolectric.shadows.ShadowLog.getLogsForTag("TTAdNative").forEach(log -> System.out.println("  sdk: " + log.msg));
        server.stop();
    }

    /** KuaiShou: each ad type as AdLoaderFactory makes it; full-screen ads through run(), views into the host's container. */
    @org.junit.Test
    public void kuaiShou() throws InterruptedException {
        // These ad types go full screen through run, with no host container.
        for (int adType : new int[]{2, 3, 4, 5}) {
            Events events = new Events();
            run(AdLoaderFactory.createLoader(RuntimeEnvironment.getApplication(), new AdRequestConfig("KuaiShou"),
                    position("901234", adType), events, events, "ks-app-1"), events);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The remaining types draw into a host view, so each one gets a new FrameLayout as the
        // activity's content.
        for (int adType : new int[]{1, 7, 9, 10, 11}) {
            Events events = new Events();
            AdLoader loader = AdLoaderFactory.createLoader(RuntimeEnvironment.getApplication(), new AdRequestConfig("KuaiShou"),
                    position("901234", adType), events, events, "ks-app-1");
            System.out.println(loader.getClass().getSimpleName() + " (KuaiShou), into a container");
            android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
            container.setId(android.R.id.custom);
            activity.setContentView(container);
            // Unlike run, the container goes into the request parameters, which gives the loader
            // somewhere to put its view.
            loader.setRequestParams(new AdLoaderParams("req-1", "scene-1", container, "user-1", "extra-1"));
            loader.load();
            // The list is checked after the wait, so a loadNext skips the show and the click.
            if (events.await("loaded", "loadNext") && events.list.contains("loaded")) {
                loader.show(activity);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                // Assumes the ad left a TextView as the container's first child; any other view
                // there makes the cast fail.
                System.out.println("  container shows: " + ((android.widget.TextView) container.getChildAt(0)).getText() + "; a click, 5 s pass");
                container.getChildAt(0).performClick();
                // idleFor moves the looper clock on by 5 s and runs the tasks that fall due in
                // that span, with no real waiting.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            }
        }
    }
}
