// Plain stand-in for iQiyi's ad SDK (SSP SDK): only what the project calls; ads are built from the request.
package com.mcto.sspsdk;

public final class QyAdSlot {
    final String codeId;

    private QyAdSlot(String codeId) {
        this.codeId = codeId;
    }

    public static Builder newQyAwardAdSlot() {
        return new Builder();
    }

    public static Builder newQyAdSlot() {
        return new Builder();
    }

    public static final class Builder {
        private String codeId;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder rewardVideoAdOrientation(int orientation) {
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot(codeId);
        }
    }
}
