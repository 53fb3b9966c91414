// Plain stand-in for Sigmob's ad SDK (WindAd): only what the project calls; ads are built from the request.
package com.sigmob.windad.newInterstitial;

import java.util.Map;

public final class WindNewInterstitialAdRequest {
    final String placementId;

    /**
     * Keeps only placementId, unlike the real request.
     */
    public WindNewInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
