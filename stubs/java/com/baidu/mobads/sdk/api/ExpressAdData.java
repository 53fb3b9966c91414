// Plain stand-in for Baidu's ad SDK (Baidu Mobads): only what the project calls; ads are built from the request.
package com.baidu.mobads.sdk.api;

public final class ExpressAdData {
    public String getAppPackage() {
        return null;
    }
}
