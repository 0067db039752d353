/*
 * Checks the loaders AdLoaderFactory builds for each ad type of a position, run end to end in
 * Robolectric. create builds a loader from a source name, a position item and one Events object,
 * and play acts as the host by loading, showing into an activity's container, clicking and letting
 * time pass. Each test then compares the event names the Events object collected. field reads
 * private state by reflection where a listener or wrapped ad has no accessor. AdCoreSdk is
 * initialised before every test.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdCoreSdk;
import com.polestar.core.adcore.core.AdLoaderParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KuaiShouLoadersTest {
    /**
     * Shared by tests that check a single run; the per-row loops make fresh Events so each row's
     * list starts empty.
     */
    private final AdExample.Events events = new AdExample.Events();

    @Before
    public void startCore() {
        AdCoreSdk.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The same Events goes in as both listener arguments, so every callback lands in one list in
     * firing order. The factory returns null for a source or ad type it doesn't handle, as the
     * first test's last asserts show.
     */
    static AdLoader create(String source, PositionConfigBean.PositionConfigItem item, AdExample.Events events) {
        return AdLoaderFactory.createLoader(RuntimeEnvironment.getApplication(), new AdRequestConfig(source), item, events, events, "app-1");
    }

    /** The host's part: loads, shows into a container of an activity, clicks the ad's view, lets 5 s pass. */
    static AdLoader play(AdLoader loader) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(android.R.id.custom);
        activity.setContentView(container);
        // These params carry the container with id android.R.id.custom; a loader that puts a view
        // into it has that view clicked below.
        loader.setRequestParams(new AdLoaderParams("req-1", "scene-1", container, "user-1", "extra-1"));
        loader.load();
        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Only ad types that add a view to the container get a click, which is why clicked appears
        // in some rows and not in others.
        if (container.getChildCount() > 0) {
            container.getChildAt(0).performClick();
        }
        // Advancing the looper 5 s lets callbacks posted with a delay, such as video finish or
        // close, fire before the events are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return loader;
    }

    /**
     * Looks only at fields declared on the object's own class; an inherited field throws
     * NoSuchFieldException.
     */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void eachAdTypeMakesItsLoaderThatLoadsAndShows() {
        // Each row is ad type, expected loader class and expected events in order; the assert
        // rebuilds the same string from the run, so a mismatch prints the whole row. Types 6 and 8
        // have no row, and type 6 is checked below to give null.
        String[] rows = {
                "1 KsContentLoader [loaded, showed, videoFinish]",
                "2 KsFullscreenLoader [loaded, showed, videoFinish, rewardFinish, closed]",
                "3 KsFullscreenInterstitialLoader [loaded, showed, videoFinish, closed]",
                "4 KuaiShouRewardVideoLoader [loaded, showed, stimulateSuccess, videoFinish, rewardFinish, closed]",
                "5 KuaiShouFullScreenLoader [loaded, showed, videoFinish, rewardFinish, closed]",
                "7 KuaiShouNativeAdLoader [loaded, showed, clicked]",
                "9 KsBannerLoader [loaded, showed, clicked]",
                "10 KsDrawLoader [loaded, showed, videoFinish, clicked]",
                "11 KsSplashLoader [loaded, showed, clicked, closed]"};
        for (String row : rows) {
            int adType = Integer.parseInt(row.split(" ")[0]);
            AdExample.Events heard = new AdExample.Events();
            AdLoader loader = play(create("KuaiShou", AdExample.position("1200", adType), heard));
            assertEquals(row, adType + " " + loader.getClass().getSimpleName() + " " + heard.list);
        }
        assertNull(create("KuaiShou", AdExample.position("1200", 6), events));
        assertNull(create("Baidu", AdExample.position("1200", 4), events));
    }

    @Test
    public void loadsWithoutAnAdTellTheHostToGoOn() {
        for (int adType : new int[]{1, 2, 3, 4, 5, 7, 9, 10, 11}) {
            AdExample.Events heard = new AdExample.Events();
            // An empty position id makes every load come back without an ad; each loader must then
            // report exactly one loadNext, with either error text the pattern allows.
            AdLoader loader = create("KuaiShou", AdExample.position("", adType), heard);
            loader.load();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, heard.list.size());
            assertTrue(heard.list.get(0), heard.list.get(0).matches("loadNext (40003-no ad.*|获取快手展示对象为空)"));
        }
    }

    @Test
    public void rewardVideoRewardsAndReportsPlayErrorsAndFollowsTheMuteMode() throws Exception {
        for (int muteMode : new int[]{1, 2}) {
            PositionConfigBean.PositionConfigItem item = AdExample.position("1200", 4);
            item.setVideoMuteMode(muteMode);
            AdLoader loader = play(create("KuaiShou", item, events));
            // The last KsAdSDK log line ends with the sound flag: mode 1 gives sound=false, mode 2
            // gives sound=true.
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("KsAdSDK");
            assertTrue(logs.get(logs.size() - 1).msg.endsWith("sound=" + (muteMode != 1)));
            // The reward listener is taken from the loader's kuaiShouRewardAd through its listener
            // field so the extra-reward and play-error callbacks can be fired directly.
            KsRewardVideoAd.RewardAdInteractionListener ad = (KsRewardVideoAd.RewardAdInteractionListener) field(field(loader, "kuaiShouRewardAd"), "listener");
            events.list.clear();
            // Two extra-reward callbacks yield only one extraReward event, and the play error
            // becomes showFailed with the error code and the extra in its message.
            ad.onExtraRewardVerify(1);
            ad.onExtraRewardVerify(2);
            ad.onVideoPlayError(3, 4);
            assertEquals("[extraReward, showFailed 3: onVideoPlayError, extra=4]", events.list.toString());
        }
    }

    @Test
    public void showWithoutActivityOrAfterTheAdIsUsedFails() {
        AdLoader reward = create("KuaiShou", AdExample.position("1200", 4), events);
        reward.load();
        // A null activity fails the show with code -1 after the load has already reported loaded.
        reward.show(null);
        assertEquals("[loaded, showFailed -1: activity is null]", events.list.toString());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        reward.show(activity);
        // The first show with a real activity uses up the ad; clearing here leaves only the second
        // show's failure, the 'ad is null or not enable' one.
        events.list.clear();
        reward.show(activity);
        AdLoader fullScreen = create("KuaiShou", AdExample.position("1200", 5), events);
        fullScreen.load();
        // The full-screen loader reports a null activity as a bare showFailed with no code or
        // message.
        fullScreen.show(null);
        assertEquals("[showFailed -1: ad is null or not enable, loaded, showFailed]", events.list.toString());
    }

    @Test
    public void fullScreenPriceIsTheAdsEcpm() {
        // The ecpm of the ad this position id yields is read back as the loader's price.
        AdLoader loader = create("KuaiShou", AdExample.position("901234", 5), events);
        loader.load();
        assertEquals("[loaded]", events.list.toString());
        assertEquals(12.34, loader.getEcpm(), 1e-9);
    }

    @Test
    public void nativeAdDataCarriesTheAdAndPassesItsEvents() throws Exception {
        KuaiShouNativeAdLoader loader = (KuaiShouNativeAdLoader) play(create("KuaiShou", AdExample.position("1200", 7), events));
        // nativeAdData holds the very object in the loader's private nativeAd field.
        assertSame(field(loader, "nativeAd"), loader.nativeAdData.getNativeAd());
        assertEquals("[loaded, showed, clicked]", events.list.toString());
    }
}
