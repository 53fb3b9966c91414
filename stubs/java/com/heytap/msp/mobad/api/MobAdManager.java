// Plain stand-in for Heytap's (OPPO) ad SDK: only what the project calls; ads are built from the request.
package com.heytap.msp.mobad.api;

import android.app.Activity;
import android.content.Context;

import com.heytap.msp.mobad.api.listener.IInitListener;

public final class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        listener.onSuccess();
    }

    public void exit(Activity activity) {
    }
}
