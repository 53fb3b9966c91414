// Plain stand-in for iQiyi's ad SDK (SSP SDK): only what the project calls; ads are built from the request.
package com.mcto.sspsdk;

import android.os.Handler;
import android.os.Looper;

public final class IQYNative {
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(IQyRewardVideoAd ad);
    }

    public interface FullScreenAdListener {
        void onError(int code, String msg);

        void onFullScreenAdLoad(IQyFullScreenAd ad);
    }

    IQYNative() {
    }

    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardVideoAdLoad(new IQyRewardVideoAd(slot)));
    }

    public void loadFullScreenAd(QyAdSlot slot, FullScreenAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFullScreenAdLoad(new IQyFullScreenAd(slot)));
    }
}
