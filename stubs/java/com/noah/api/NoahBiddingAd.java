// Plain stand-in for Noah's ad SDK: only what the project calls; ads are built from the request.
package com.noah.api;

/** What Noah's ads share: the slot they were loaded for and the bidding notices they were sent. */
public abstract class NoahBiddingAd {
    protected final String slotKey;
    Boolean win;
    int noticePrice;
    int lossReason;
    BiddingInfoList biddingInfos;

    protected NoahBiddingAd(String slotKey) {
        this.slotKey = slotKey;
    }

    public double getPrice() {
        return 0;
    }

    public String getSessionId() {
        return null;
    }

    public DownloadApkInfo getDownloadApkInfo() {
        return null;
    }

    public void sendNotification(boolean win, int price, int reason, BiddingInfoList infos) {
        this.win = win;
        noticePrice = price;
        lossReason = reason;
        biddingInfos = infos;
    }
}
