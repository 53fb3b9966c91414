// Plain stand-in for Kuaishou's ad SDK: only what the project calls; ads are built from the request.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static SdkConfig config;
    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void start() {
        loadManager = new KsLoadManager();
        if (config != null && config.startCallback != null) {
            config.startCallback.onSuccess();
        }
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
