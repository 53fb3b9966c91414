// Plain stand-in for vivo's ad SDK: only what the project calls; ads are built from the request.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoBiddingAd;

public final class UnifiedVivoSplashAd extends VivoBiddingAd {
    private final UnifiedVivoSplashAdListener listener;
    private final View view;

    /** The splash plays once its view is on screen: shown, clicked, run to its end. */
    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        super(params);
        this.listener = listener;
        view = new FrameLayout(activity);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                new Handler(Looper.getMainLooper()).post(() -> {
                    listener.onAdShow();
                    listener.onAdClick();
                    listener.onAdTimeOver();
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Always ready here; the real load fetches an ad and can fail.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdReady(view));
    }

    /**
     * Null here, where the real ad gives its price level.
     */
    public String getPriceLevel() {
        return null;
    }
}
