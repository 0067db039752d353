/*
 * Drives an interstitial helper against a real AppActivity under Robolectric and checks the
 * callback scripts it evaluates in the page's WebView, each named with the id passed to create.
 * Some callbacks are evaluated at once and others only after the main looper runs, so each check
 * says whether to idle first. The shown ad's views are expected as the content view's second
 * child. The cases cover load then show, show with no load, show during a load, and a load that
 * fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.xmile.hongbao.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdHelperTest {
    private AppActivity activity;
    private ViewGroup content;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The WebView is taken as child 0 of the content view and the ad's holder as child 1; page
        // and the show checks both rely on that order.
        content = activity.findViewById(android.R.id.content);
    }

    /** The script the page heard last, once the main looper has run. */
    private String page(boolean idle) {
        if (idle) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the last script is returned, so a 'start' and a 'success' in one drain would show
        // only 'success'; calling with idle false first catches the 'start' evaluated at once.
        return shadowOf((WebView) content.getChildAt(0)).getLastEvaluatedJavascript();
    }

    @Test
    public void loadThenShowTellsThePage() {
        InterstitialAdHelper helper = InterstitialAdHelper.create(activity, "1001");
        helper.load();
        assertEquals("xm_jsbridge_loadinterstitialback_1001('start')", page(false));
        assertEquals("xm_jsbridge_loadinterstitialback_1001('success')", page(true));
        helper.show();
        assertEquals("xm_jsbridge_showinterstitialback_1001('start')", page(false));
        ((ViewGroup) content.getChildAt(1)).getChildAt(0).performClick();
        assertEquals("xm_jsbridge_showinterstitialback_1001('click')", page(false));
    }

    @Test
    public void showBeforeLoadLoadsThenShows() {
        InterstitialAdHelper.create(activity, "1002").show();
        // Show with no load evaluates nothing at once; after idling, the show's 'start' is the
        // last script heard.
        assertEquals(null, page(false));
        assertEquals("xm_jsbridge_showinterstitialback_1002('start')", page(true));
        assertEquals(1, ((ViewGroup) content.getChildAt(1)).getChildCount());
    }

    @Test
    public void showWhileLoadingShowsTheLoadedAd() {
        InterstitialAdHelper helper = InterstitialAdHelper.create(activity, "2001");
        helper.load();
        helper.show();
        assertEquals("xm_jsbridge_showinterstitialback_2001('start')", page(true)); // after its load's 'success'
        assertEquals(1, ((ViewGroup) content.getChildAt(1)).getChildCount());
    }

    @Test
    public void failedLoadTellsThePage() {
        // An empty id makes the load fail and leaves the callback name with nothing after its last
        // underscore.
        InterstitialAdHelper.create(activity, "").load();
        assertEquals("xm_jsbridge_loadinterstitialback_('fail')", page(true));
    }
}
