// Plain stand-in for iQiyi's ad SDK (SSP SDK): only what the project calls; ads are built from the request.
package com.mcto.sspsdk;

import android.app.Activity;

public final class QyAdClient {
    QyAdClient() {
    }

    public IQYNative createAdNative(Activity activity) {
        return new IQYNative();
    }
}
