// Plain stand-in for Baidu's ad SDK (Baidu Mobads): only what the project calls; ads are built from the request.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class SplashAd extends BaiduBiddingAd {
    private final SplashInteractionListener listener;

    public SplashAd(Activity activity, String adPlaceId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        super(adPlaceId);
        this.listener = listener;
    }

    /**
     * Always succeeds here; Baidu's may fail with onAdFailed.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }
}
