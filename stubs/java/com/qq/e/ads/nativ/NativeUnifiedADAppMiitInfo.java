// Plain stand-in for GDT's (Tencent Ads) SDK: only what the project calls; ads are built from the request.
package com.qq.e.ads.nativ;

public final class NativeUnifiedADAppMiitInfo {
    public String getAppName() {
        return null;
    }
}
