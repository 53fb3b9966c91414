// Plain stand-in for Noah's ad SDK: only what the project calls; ads are built from the request.
package com.noah.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class NativeAd extends NoahBiddingAd {
    public interface AdListener {
        void onAdClicked(NativeAd ad);

        void onAdClosed(NativeAd ad);

        void onAdShown(NativeAd ad);

        void onAdError(AdError error);

        void onAdEvent(NativeAd ad, int event, Object data);

        void onAdLoaded(NativeAd ad);

        void onAdLoaded(List<NativeAd> ads);

        void onDownloadStatusChanged(NativeAd ad, int status);
    }

    Integer winPrice;
    int[] lossNotice;

    private NativeAd(String slotKey) {
        super(slotKey);
    }

    public static void getAd(Context context, String slotKey, AdListener listener) {
        NativeAd ad = new NativeAd(slotKey);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(ad));
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason) {
        lossNotice = new int[]{price, reason};
    }
}
