// Plain stand-in for GDT's (Tencent Ads) SDK: only what the project calls; ads are built from the request.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.ads.GDTBiddingAd;

public final class SplashAD extends GDTBiddingAd {
    private final SplashADZoomOutListener listener;
    private final int fetchDelay;

    public SplashAD(Activity activity, String posId, SplashADZoomOutListener listener, int fetchDelay) {
        super(posId);
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onADLoaded(SystemClock.elapsedRealtime() + Math.max(fetchDelay, 0)));
    }

    /** Plays as a person who watches it: presented, exposed, clicked, dismissed. */
    public void showAd(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(0);
            listener.onADClicked();
            listener.onADDismissed();
        });
    }
}
