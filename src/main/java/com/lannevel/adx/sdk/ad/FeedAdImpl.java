/*
 * Wraps one bid as a feed ad, reading its title and image from the first asset and its payload
 * fields from the bid itself.
 */
package com.lannevel.adx.sdk.ad;

import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.entity.AdItem;

/** The exchange's feed ad: the bid's title and image for the caller to lay out. */
public final class FeedAdImpl implements LiquidFeedAd {
    private final AdItem.Bid bid;

    public FeedAdImpl(AdItem.Bid bid) {
        this.bid = bid;
    }

    private AdItem.Bid.Admnative.Assets assets() {
        // Relies on AdDispatcher passing only bids that passed isValid, so asset 0 exists.
        return bid.getAdmnative().getAssets().get(0);
    }

    @Override
    public String getTitle() {
        return assets().getTitle();
    }

    @Override
    public String getImageUrl() {
        // Prefers img and falls back to img2; when both are missing the result is null.
        AdItem.Bid.Admnative.Assets.Img img = assets().getImg() != null ? assets().getImg() : assets().getImg2();
        return img == null ? null : img.getUrl();
    }

    @Override
    public String getPayload() {
        return AdClickHelper.isPayloadValid(bid) ? bid.getAdSystem() : null;
    }

    @Override
    public String getUuid() {
        return AdClickHelper.isPayloadValid(bid) ? bid.getUuid() : null;
    }

    @Override
    public String getExtraInfo() {
        return AdClickHelper.isPayloadValid(bid) ? bid.getExtraInfo() : null;
    }
}
