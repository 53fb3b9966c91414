// Plain stand-in for GDT's (Tencent Ads) SDK: only what the project calls; ads are built from the request.
package com.qq.e.ads;

import java.util.HashMap;
import java.util.Map;

/** What GDT's ads share: the placement they were loaded for and the bidding notices they were sent. */
public abstract class GDTBiddingAd {
    protected final String posId;
    private final Map<String, Object> extraInfo = new HashMap<>();
    Object winNotice;
    Object lossNotice;

    protected GDTBiddingAd(String posId) {
        this.posId = posId;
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

    public void sendWinNotification(Map<String, Object> info) {
        winNotice = info;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        lossNotice = new Object[]{price, reason, adnId};
    }

    public void sendLossNotification(Map<String, Object> info) {
        lossNotice = info;
    }
}
