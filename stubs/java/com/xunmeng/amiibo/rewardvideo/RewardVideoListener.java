// Plain stand-in for Xunmeng's ad SDK (Amiibo): only what the project calls.
package com.xunmeng.amiibo.rewardvideo;

public interface RewardVideoListener {
    void onADLoad();

    void onError(int code, String message);

    void onADShow();

    void onADClick();

    void onVideoComplete();

    void onReward();

    void onADClose();
}
