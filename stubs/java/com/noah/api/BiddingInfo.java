// Plain stand-in for Noah's ad SDK: only what the project calls; ads are built from the request.
package com.noah.api;

public final class BiddingInfo {
    final String adnName;
    final int price;
    final String bidType;
    final String result;

    private BiddingInfo(Builder builder) {
        adnName = builder.adnName;
        price = builder.price;
        bidType = builder.bidType;
        result = builder.result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String adnName;
        private int price;
        private String bidType;
        private String result;

        public Builder setAdnName(String adnName) {
            this.adnName = adnName;
            return this;
        }

        public Builder setPrice(int price) {
            this.price = price;
            return this;
        }

        public Builder setBidType(String bidType) {
            this.bidType = bidType;
            return this;
        }

        public Builder setResult(String result) {
            this.result = result;
            return this;
        }

        public BiddingInfo build() {
            return new BiddingInfo(this);
        }
    }
}
