// Plain stand-in for CSJ's (Pangle) ad SDK: only what the project calls; ads are built from the request.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public final class CSJSplashAd extends TTBiddingAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private SplashAdListener splashAdListener;

    CSJSplashAd(AdSlot slot) {
        super(slot);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        splashAdListener = listener;
    }

    /** Plays as a person who watches it: shown, clicked, closed by skipping (close type 1). */
    public void showSplashView(ViewGroup container) {
        // Puts no view in the container, unlike Pangle's SDK, which shows the splash there.
        final SplashAdListener l = splashAdListener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onSplashAdShow(this);
            l.onSplashAdClick(this);
            l.onSplashAdClose(this, 1);
        });
    }
}
