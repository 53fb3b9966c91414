// Plain stand-in for Baidu's ad SDK (Baidu Mobads): only what the project calls; ads are built from the request.
package com.baidu.mobads.sdk.api;

public final class ExpressResponse extends BaiduBiddingAd {
    ExpressResponse(String adPlaceId) {
        super(adPlaceId);
    }

    public ExpressAdData getAdData() {
        return new ExpressAdData();
    }
}
