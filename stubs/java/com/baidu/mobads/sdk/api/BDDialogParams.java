// Plain stand-in for Baidu's ad SDK (Baidu Mobads): only what the project calls; ads are built from the request.
package com.baidu.mobads.sdk.api;

public final class BDDialogParams {
    private BDDialogParams() {
    }

    public static final class Builder {
        /**
         * Ignores the type here; Baidu's builder keeps it.
         */
        public Builder setDlDialogType(int type) {
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams();
        }
    }
}
