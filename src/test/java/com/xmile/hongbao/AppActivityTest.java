/*
 * A Robolectric test that takes AppActivity through create, start and resume. It then checks that
 * the static application context is set and that a script passed to JsBridgeHelper is evaluated in
 * the WebView that is the content view's first child.
 */
package com.xmile.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.JsBridgeHelper;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startSetsContextAndBridgesItsWebView() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertNotNull(AppActivity.appContext);
        JsBridgeHelper.getInstance().callJs("ping()");
        // The shadow records the last string given to evaluateJavascript, so equality shows that
        // callJs passed the script through unchanged to this WebView.
        assertEquals("ping()", shadowOf(webViewOf(activity)).getLastEvaluatedJavascript());
    }

    /**
     * Assumes the WebView is the content root's first child; any other view there makes the cast
     * throw ClassCastException.
     */
    static WebView webViewOf(AppActivity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        return (WebView) content.getChildAt(0);
    }
}
