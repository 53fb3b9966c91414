// Plain stand-in for Heytap's (OPPO) ad SDK: only what the project calls; ads are built from the request.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onVideoPlayStart();

    void onVideoPlayClose(long position);

    void onVideoPlayError(String msg);

    void onVideoPlayComplete();

    void onAdClick(long position);

    void onReward(Object... data);
}
