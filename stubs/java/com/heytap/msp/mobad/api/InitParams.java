// Plain stand-in for Heytap's (OPPO) ad SDK: only what the project calls; ads are built from the request.
package com.heytap.msp.mobad.api;

public final class InitParams {
    private InitParams() {
    }

    public static final class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setAdvanceModel(int model) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
