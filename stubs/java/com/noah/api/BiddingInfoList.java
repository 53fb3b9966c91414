// Plain stand-in for Noah's ad SDK: only what the project calls; ads are built from the request.
package com.noah.api;

import java.util.ArrayList;
import java.util.List;

public final class BiddingInfoList {
    final List<BiddingInfo> infos;

    private BiddingInfoList(List<BiddingInfo> infos) {
        this.infos = infos;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<BiddingInfo> infos = new ArrayList<>();

        public Builder add(BiddingInfo info) {
            infos.add(info);
            return this;
        }

        public BiddingInfoList build() {
            return new BiddingInfoList(infos);
        }
    }
}
