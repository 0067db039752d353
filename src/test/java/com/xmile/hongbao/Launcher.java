/*
 * A runnable entry point that hands itself to JUnitCore so that Robolectric supplies the Android
 * environment a plain main method lacks. Its one method starts AppActivity, sends a script through
 * JsBridgeHelper and prints the activity's title, the app context's package, whether JavaScript is
 * on in the content WebView and the last script evaluated there. It asserts nothing: a run fails
 * only if something throws.
 */
package com.xmile.hongbao;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.JsBridgeHelper;

/** Starts AppActivity under Robolectric (its host) and prints what it shows. Not a test: run it from the README. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        // Exits with 0 when start finished without throwing and 1 otherwise, so a shell script can
        // check the result.
        System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Takes the content root's first child as the WebView, as AppActivityTest does.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Sent before the prints, so the last line shows whether this script reached the WebView.
        JsBridgeHelper.getInstance().callJs("console.log('started')");
        System.out.println("activity: " + activity.getClass().getName() + " title=" + activity.getTitle());
        System.out.println("appContext: " + AppActivity.appContext.getPackageName());
        System.out.println("content: " + webView.getClass().getSimpleName()
                + " javascript=" + webView.getSettings().getJavaScriptEnabled());
        System.out.println("last script run in it: " + Shadows.shadowOf(webView).getLastEvaluatedJavascript());
    }
}
