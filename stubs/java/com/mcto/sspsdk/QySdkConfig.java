// Plain stand-in for iQiyi's ad SDK (SSP SDK): only what the project calls; ads are built from the request.
package com.mcto.sspsdk;

public final class QySdkConfig {
    private QySdkConfig() {
    }

    public static Builder newAdConfig() {
        return new Builder();
    }

    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder qyCustomMade(QyCustomMade customMade) {
            return this;
        }

        public QySdkConfig build() {
            return new QySdkConfig();
        }
    }
}
