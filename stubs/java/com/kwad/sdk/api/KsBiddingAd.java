// Plain stand-in for Kuaishou's ad SDK: only what the project calls; ads are built from the request.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.HashMap;
import java.util.Map;

/** What Kuaishou's ads share: the scene they were loaded for and the bidding notices they were sent. */
abstract class KsBiddingAd {
    final KsScene scene;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    int bidEcpm;
    long lossBidEcpm;
    int exposureFailedCode;
    AdExposureFailedReason exposureFailedReason;

    KsBiddingAd(KsScene scene) {
        this.scene = scene;
    }

    public int getECPM() {
        return 0;
    }

    public int getInteractionType() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public void setBidEcpm(int ecpm, long lossBidEcpm) {
        bidEcpm = ecpm;
        this.lossBidEcpm = lossBidEcpm;
    }

    public void reportAdExposureFailed(int code, AdExposureFailedReason reason) {
        exposureFailedCode = code;
        exposureFailedReason = reason;
    }
}
