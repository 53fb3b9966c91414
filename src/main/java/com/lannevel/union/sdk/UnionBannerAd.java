/*
 * Describes a loaded banner from one network: its AdData, cpm, waterfall sort and cache time as
 * strings, a validity check, and the interaction listener for show, click and close. Loading
 * reports a list of banners or an error code and message.
 */
package com.lannevel.union.sdk;

import com.lannevel.union.sdk.adapter.AdData;

import java.util.List;

/** A loaded banner ad of one network. */
public interface UnionBannerAd {
    AdData getAdInfo();

    void setAdInfo(AdData adInfo);

    String getCpm();

    String getSource();

    String getWfSort();

    String getCacheTime();

    /**
     * Callers check this before showing a cached banner.
     */
    boolean isValid();

    BannerAdInteractionListener getInteractionListener();

    interface UnionBannerAdListener {
        void onError(int code, String message);

        void onLoad(List<UnionBannerAd> ads);
    }

    interface BannerAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }
}
