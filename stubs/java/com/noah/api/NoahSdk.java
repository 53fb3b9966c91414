// Plain stand-in for Noah's ad SDK: only what the project calls; ads are built from the request.
package com.noah.api;

import android.content.Context;

public final class NoahSdk {
    public static void init(Context context, NoahSdkConfig config, GlobalConfig globalConfig) {
    }
}
