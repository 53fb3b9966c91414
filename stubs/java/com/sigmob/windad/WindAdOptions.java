// Plain stand-in for Sigmob's ad SDK (WindAd): only what the project calls; ads are built from the request.
package com.sigmob.windad;

public final class WindAdOptions {
    final String appId;
    final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
