// Plain stand-in for Sigmob's ad SDK (WindAd): only what the project calls; ads are built from the request.
package com.sigmob.windad;

import android.content.Context;

public final class WindAds {
    private static final WindAds SHARED = new WindAds();

    public static WindAds sharedAds() {
        return SHARED;
    }

    /**
     * Always true here; the real start can fail.
     */
    public boolean startWithOptions(Context context, WindAdOptions options) {
        return true;
    }
}
