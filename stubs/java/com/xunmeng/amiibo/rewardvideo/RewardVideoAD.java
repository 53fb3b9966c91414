// Plain stand-in for Xunmeng's ad SDK (Amiibo): only what the project calls; ads are built from the request.
package com.xunmeng.amiibo.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoListener listener;
    private boolean ready;
    Integer winPrice;
    Object[] lossNotice;

    public RewardVideoAD(Activity activity, String posId, RewardVideoListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onADLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Fixed at 0 here; the real SDK reports the loaded ad's eCPM.
     */
    public int getECPM() {
        return 0;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, String winner) {
        lossNotice = new Object[]{price, winner};
    }

    /** Plays as a person who watches to the end: shown, clicked, completed, rewarded, closed. */
    public void showAD() {
        ready = false;
        // Nothing is shown here, unlike the real SDK, which plays a video and reports clicks only
        // on taps.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADShow();
            listener.onADClick();
            listener.onVideoComplete();
            listener.onReward();
            listener.onADClose();
        });
    }
}
