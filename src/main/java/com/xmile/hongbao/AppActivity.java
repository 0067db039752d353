/*
 * Opens the app as one full-screen WebView with JavaScript turned on, and gives that view to the
 * shared JavaScript bridge so other code can run scripts in the page.
 */
package com.xmile.hongbao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import unnamed.JsBridgeHelper;

public class AppActivity extends Activity {
    public static Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        JsBridgeHelper.getInstance().setWebView(webView);
    }
}
