// Plain stand-in for Sigmob's ad SDK (WindAd): only what the project calls; ads are built from the request.
package com.sigmob.windad;

import java.util.Map;

/** What Sigmob's ads share: the placement they were loaded for and the bidding notices they were sent. */
public abstract class WindBiddingAd {
    protected final String placementId;
    Map<String, Object> winInfo;
    Map<String, Object> lossInfo;

    protected WindBiddingAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Null here, where the real ad gives its bid price.
     */
    public String getEcpm() {
        return null;
    }

    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        winInfo = info;
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        lossInfo = info;
    }
}
