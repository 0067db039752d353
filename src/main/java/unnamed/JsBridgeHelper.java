/*
 * One shared instance keeps the last WebView given to it and runs JavaScript there; calls made
 * before setWebView are dropped, and script results are discarded.
 */
package unnamed;

import android.webkit.WebView;

public class JsBridgeHelper {
    private static final JsBridgeHelper instance = new JsBridgeHelper();

    private WebView webView;

    public static JsBridgeHelper getInstance() {
        return instance;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void callJs(String js) {
        if (webView != null) {
            webView.evaluateJavascript(js, null);
        }
    }
}
