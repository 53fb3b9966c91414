/*
 * Declares what a loaded rewarded video from any one network offers the game: its source,
 * validity, cache age and waterfall data, a settable interaction listener, and showRewardVideoAd.
 * Load outcomes arrive through UnionRewardVideoAdListener. Playback events, including the reward
 * check with its index, delay and reward name, arrive through UnionRewardAdInteractionListener.
 */
package com.lannevel.union.sdk;

import android.app.Activity;

import com.lannevel.union.sdk.adapter.AdData;

/** A loaded reward video of one network, as the mediation hands it to the game. */
public interface UnionRewardVideoAd {
    String source();

    boolean isValid();

    void setAdInfo(AdData adInfo);

    AdData getAdInfo();

    void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener listener);

    UnionRewardAdInteractionListener getAdInteractionListener();

    void showRewardVideoAd(Activity activity);

    boolean isClose();

    boolean isApp();

    int getProType();

    String getWfSort();

    int getAdIndex();

    String getCpm();

    String getId();

    String getCacheTime();

    interface UnionRewardVideoAdListener {
        void onError(int code, String message);

        void onLoad(UnionRewardVideoAd ad);
    }

    interface UnionRewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int adIndex, int delayMillis, String rewardName);
    }
}
