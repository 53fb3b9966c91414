// Plain stand-in for vivo's ad SDK: only what the project calls; ads are built from the request.
package com.vivo.mobilead.model;

public final class VAdConfig {
    private VAdConfig() {
    }

    /**
     * Setters here drop their values; the real builder keeps them.
     */
    public static final class Builder {
        public Builder setMediaId(String mediaId) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setCustomController(VCustomController controller) {
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig();
        }
    }
}
