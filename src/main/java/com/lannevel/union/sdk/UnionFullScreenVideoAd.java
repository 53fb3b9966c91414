/*
 * Describes a loaded full-screen video from one network: its AdData, cpm, waterfall sort, cache
 * time and source, validity, whether it is an app ad, and the listener for show, bar click,
 * completion, error, close and reward. Loading reports one ad, not a list.
 */
package com.lannevel.union.sdk;

import com.lannevel.union.sdk.adapter.AdData;

/** A loaded full-screen video of one network. */
public interface UnionFullScreenVideoAd {
    AdData getAdInfo();

    void setAdInfo(AdData adInfo);

    String getCpm();

    String getWfSort();

    String getCacheTime();

    String source();

    boolean isValid();

    boolean isApp();

    FullScreenVideoAdInteractionListener getAdInteractionListener();

    interface UnionFullScreenVideoAdListener {
        void onError(int code, String message);

        /**
         * A single ad, unlike the list that the banner, feed and interstitial loaders report.
         */
        void onLoad(UnionFullScreenVideoAd ad);
    }

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        void onVideoError();

        void onAdClose();

        /**
         * Gives the verification result together with the reward's amount and name.
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }
}
