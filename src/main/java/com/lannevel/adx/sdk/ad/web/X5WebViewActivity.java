/*
 * Opens the address from the intent extra in a full-window WebView with JavaScript on, keeps
 * followed links inside it, and walks back through its history before leaving.
 */
package com.lannevel.adx.sdk.ad.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannevel.adx.sdk.StringFog;

/** Shows a web page (an ad's landing page, the complaint page) in a WebView. */
public class X5WebViewActivity extends Activity {
    /** The extra the page's address comes in (a hidden string in this tree, as at its callers). */
    public static final String EXTRA_URL = StringFog.decrypt(new byte[]{}, new byte[]{});

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // A plain WebViewClient keeps followed links in this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // A missing extra reaches loadUrl as the text "null".
        webView.loadUrl(String.valueOf(getIntent().getStringExtra(EXTRA_URL)));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
