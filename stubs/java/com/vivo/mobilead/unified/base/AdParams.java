// Plain stand-in for vivo's ad SDK: only what the project calls; ads are built from the request.
package com.vivo.mobilead.unified.base;

public final class AdParams {
    final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public static final class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * Orientation and timeout are dropped here, unlike the real builder.
         */
        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public Builder setFetchTimeout(int timeout) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}
