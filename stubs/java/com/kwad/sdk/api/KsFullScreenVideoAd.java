// Plain stand-in for Kuaishou's ad SDK: only what the project calls; ads are built from the request.
package com.kwad.sdk.api;

public final class KsFullScreenVideoAd extends KsBiddingAd {
    KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }
}
