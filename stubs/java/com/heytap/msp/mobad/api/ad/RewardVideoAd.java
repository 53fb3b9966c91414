// Plain stand-in for Heytap's (OPPO) ad SDK: only what the project calls; ads are built from the request.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public final class RewardVideoAd {
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready;
    Integer winPrice;
    Object[] lossNotice;

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public int getECPM() {
        return 0;
    }

    public void notifyRankWin(int price) {
        winPrice = price;
    }

    public void notifyRankLoss(int reason, String winner, int price) {
        lossNotice = new Object[]{reason, winner, price};
    }

    /** Plays as a person who watches to the end: started, clicked, completed, rewarded, closed. */
    public void showAd() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoPlayStart();
            listener.onAdClick(0);
            listener.onVideoPlayComplete();
            listener.onReward();
            listener.onVideoPlayClose(0);
        });
    }
}
