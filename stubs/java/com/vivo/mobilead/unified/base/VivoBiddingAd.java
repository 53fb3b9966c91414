// Plain stand-in for vivo's ad SDK: only what the project calls; ads are built from the request.
package com.vivo.mobilead.unified.base;

/** What vivo's ads share: the request they were loaded for and the bidding notices they were sent. */
public abstract class VivoBiddingAd {
    protected final AdParams params;
    Integer winPrice;
    Integer lossReason;
    Integer lossPrice;

    protected VivoBiddingAd(AdParams params) {
        this.params = params;
    }

    /**
     * Always 0 here; the real ad gives its bid price.
     */
    public int getPrice() {
        return 0;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int reason, int price) {
        lossReason = reason;
        lossPrice = price;
    }
}
