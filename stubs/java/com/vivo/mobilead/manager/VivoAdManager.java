// Plain stand-in for vivo's ad SDK: only what the project calls; ads are built from the request.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;

public final class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        // Always succeeds at once; the real init can fail.
        callback.suceess();
    }
}
