/*
 * Declares the reward video ad: bid facts, whether it promotes an app, and a show call that plays
 * it over the given activity; one listener hears show, click, reward, completion and close,
 * another receives the single loaded ad or an error.
 */
package com.lannevel.adx.sdk;

import android.app.Activity;

import java.util.List;

/** The exchange's reward video ad. */
public interface LiquidRewardVideoAd {
    String getId();

    List<String> getAdxBackupList();

    String getPayload();

    String getUuid();

    String getExtraInfo();

    boolean isApp();

    void setInteractionListener(InteractionListener listener);

    void showRewardVideoAd(Activity activity, boolean fullScreen);

    interface InteractionListener {
        void onAdShow();

        void onAdClick(int placeType);

        void onRewardVerify();

        void onVideoComplete();

        void onAdClose();
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onLoad(LiquidRewardVideoAd ad);
    }
}
