// Plain stand-in for Huawei's ad SDK (HMS Ads): only what the project calls.
package com.huawei.hms.ads.reward;

public interface RewardAdListener {
    void onRewarded(Reward reward);

    void onRewardAdClosed();

    void onRewardAdFailedToShow(int reason);

    void onRewardAdOpened();
}
