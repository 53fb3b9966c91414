// Plain stand-in for GDT's (Tencent Ads) SDK: only what the project calls; ads are built from the request.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    Object winNotice;
    Object lossNotice;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    /** Received, then seen, clicked and closed as a person would. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADReceive();
            listener.onADExposure();
            listener.onADClicked();
            listener.onADClosed();
        });
    }

    public int getECPM() {
        return 0;
    }

    public String getECPMLevel() {
        return null;
    }

    public void sendWinNotification(int price) {
        winNotice = price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        lossNotice = new Object[]{price, reason, adnId};
    }
}
