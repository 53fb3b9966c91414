// Plain stand-in for Kuaishou's ad SDK: only what the project calls; ads are built from the request.
package com.kwad.sdk.api;

public final class KsFeedAd extends KsBiddingAd {
    KsFeedAd(KsScene scene) {
        super(scene);
    }
}
