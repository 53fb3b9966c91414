// Plain stand-in for Baidu's ad SDK (Baidu Mobads): only what the project calls; ads are built from the request.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

/** What Baidu's ads share: the ad place they were loaded for and the bidding notices they were sent. */
public abstract class BaiduBiddingAd {
    protected final String adPlaceId;
    String winPrice;
    String lossReason;
    LinkedHashMap<String, Object> biddingInfo;

    protected BaiduBiddingAd(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /**
     * Always null in this stub; Baidu's ads give their eCPM level as text here.
     */
    public String getECPMLevel() {
        return null;
    }

    public void biddingSuccess(String price) {
        winPrice = price;
    }

    public void biddingSuccess(String price, LinkedHashMap<String, Object> info) {
        winPrice = price;
        biddingInfo = info;
    }

    public void biddingFail(String reason) {
        lossReason = reason;
    }

    public void biddingFail(String reason, LinkedHashMap<String, Object> info) {
        lossReason = reason;
        biddingInfo = info;
    }
}
