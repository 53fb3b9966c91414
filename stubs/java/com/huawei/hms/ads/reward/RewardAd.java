// Plain stand-in for Huawei's ad SDK (HMS Ads): only what the project calls.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardAd {
    private RewardAdListener listener;

    public RewardAd(Activity activity, String adId) {
    }

    /** Answers the load on the main thread: the ad is there. */
    public void loadAd(com.huawei.hms.ads.AdParam param, RewardAdLoadListener loadListener) {
        new Handler(Looper.getMainLooper()).post(loadListener::onRewardedLoaded);
    }

    public void setRewardAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /** Plays as a person who watches to the end: opened, rewarded, closed. */
    public void show(Activity activity) {
        final RewardAdListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onRewardAdOpened();
            l.onRewarded(new Reward());
            l.onRewardAdClosed();
        });
    }
}
