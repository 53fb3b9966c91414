/*
 * Shows a web page in a dialog that fills the window, with a title bar and a close button that
 * dismisses it. setData loads the page and records a type number, which getType returns so the
 * caller can tell which page is open.
 */
package com.android.web;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.unity3d.player.R;

/** Full-screen dialog that shows a web page (the privacy policy, the user agreement) under its title. */
public class WebViewDialog extends Dialog {
    private final WebView webView;
    private final TextView titleView;
    private int type;

    public WebViewDialog(Activity activity) {
        super(activity, R.style.BaseDialog);
        setContentView(R.layout.dialog_web_view);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The layout params are set after setContentView so the dialog covers the whole screen
        // instead of shrinking to its content.
        window.setAttributes(attributes);
        titleView = findViewById(R.id.web_title);
        webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps links opening inside this WebView instead of passing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.web_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** The page to show: its title, its address and which page it is (0 privacy, 1 agreement, 2 other). */
    public void setData(String title, String url, int type) {
        // Stored only for getType; it does not affect what is loaded.
        this.type = type;
        titleView.setText(title);
        webView.loadUrl(url);
    }

    public int getType() {
        return type;
    }
}
