// Plain stand-in for Baidu's ad SDK (Baidu Mobads): only what the project calls; ads are built from the request.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class BDAdConfig {
    private BDAdConfig() {
    }

    /**
     * Empty in this stub; in the Baidu SDK it initializes the SDK.
     */
    public void init() {
    }

    public static final class Builder {
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appSid) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
