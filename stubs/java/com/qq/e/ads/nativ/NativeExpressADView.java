// Plain stand-in for GDT's (Tencent Ads) SDK: only what the project calls; ads are built from the request.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

public final class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final Map<String, Object> extraInfo = new HashMap<>();
    Object winNotice;
    Object lossNotice;

    NativeExpressADView(Context context, String posId) {
        super(context);
        this.posId = posId;
    }

    public AdData getBoundData() {
        return new AdData();
    }

    public int getECPM() {
        return 0;
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
        winNotice = price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        lossNotice = new Object[]{price, reason, adnId};
    }

    public void sendLossNotification(Map<String, Object> info) {
        lossNotice = new Object[]{info};
    }
}
