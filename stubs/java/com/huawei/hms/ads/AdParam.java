// Plain stand-in for Huawei's ad SDK (HMS Ads): only what the project calls.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
