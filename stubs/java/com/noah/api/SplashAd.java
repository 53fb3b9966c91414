// Plain stand-in for Noah's ad SDK: only what the project calls; ads are built from the request.
package com.noah.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.noah.replace.ISplashRewardListener;

import java.util.Map;

public final class SplashAd extends NoahBiddingAd {
    public interface AdListener {
        void onAdError(AdError error);

        void onAdShown(SplashAd ad);

        void onAdSkip(SplashAd ad);

        void onAdTimeOver(SplashAd ad);

        void onAdClicked(SplashAd ad);

        void onAdLoaded(SplashAd ad);

        void onAdExtraStat(int type, String name, Map<String, String> stat);

        void onAdReward(ISplashRewardListener rewardListener);

        void onInterceptClick(int type, Map<String, String> data);

        void onSplashLpShow(boolean show);
    }

    private SplashAd(String slotKey) {
        super(slotKey);
    }

    public static void getAd(Context context, Activity activity, String slotKey, AdListener listener) {
        SplashAd ad = new SplashAd(slotKey);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(ad));
    }

    public String getAdId() {
        return null;
    }

    public String getOriginData() {
        return null;
    }
}
