// Plain stand-in for Noah's ad SDK: only what the project calls; ads are built from the request.
package com.noah.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RewardedVideoAd extends NoahBiddingAd {
    public interface AdListener {
        void onAdError(AdError error);

        void onAdLoaded(RewardedVideoAd ad);

        void onAdClicked(RewardedVideoAd ad);

        void onAdShown(RewardedVideoAd ad);

        void onAdClosed(RewardedVideoAd ad);

        void onVideoStart(RewardedVideoAd ad);

        void onVideoEnd(RewardedVideoAd ad);

        void onRewarded(RewardedVideoAd ad);
    }

    private final AdListener listener;
    private boolean shown;

    private RewardedVideoAd(String slotKey, AdListener listener) {
        super(slotKey);
        this.listener = listener;
    }

    public static void getAd(Context context, String slotKey, AdListener listener) {
        RewardedVideoAd ad = new RewardedVideoAd(slotKey, listener);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(ad));
    }

    public boolean isValid() {
        return !shown;
    }

    /** Plays as a person who watches to the end: shown, started, clicked, ended, rewarded, closed. */
    public void show() {
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShown(this);
            listener.onVideoStart(this);
            listener.onAdClicked(this);
            listener.onVideoEnd(this);
            listener.onRewarded(this);
            listener.onAdClosed(this);
        });
    }
}
