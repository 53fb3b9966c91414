// Plain stand-in for CSJ's (Pangle) ad SDK: only what the project calls; ads are built from the request.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

/** What CSJ's ads share: the slot they were loaded for and the bidding notices they were sent. */
abstract class TTBiddingAd {
    final AdSlot slot;
    final Map<String, Object> mediaExtraInfo = new HashMap<>();
    Double price;
    Double winPrice;
    Double lossPrice;
    String lossReason;
    String winBidder;

    TTBiddingAd(AdSlot slot) {
        this.slot = slot;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public int getInteractionType() {
        return 0;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void win(Double price) {
        winPrice = price;
    }

    public void loss(Double price, String reason, String bidder) {
        lossPrice = price;
        lossReason = reason;
        winBidder = bidder;
    }
}
