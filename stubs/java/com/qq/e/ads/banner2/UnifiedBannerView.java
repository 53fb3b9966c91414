// Plain stand-in for GDT's (Tencent Ads) SDK: only what the project calls; ads are built from the request.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    Object winNotice;
    Object lossNotice;

    /** A tap on the banner is its click; its one child, the close mark, closes it. */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
        TextView close = new TextView(activity);
        close.setText("X");
        close.setOnClickListener(v -> listener.onADClosed());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setRefresh(int seconds) {
    }

    /** Received; seen once the view is on screen. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(listener::onADReceive);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure();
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
