// Plain stand-in for Baidu's ad SDK (Baidu Mobads): only what the project calls; ads are built from the request.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public final class BaiduNativeManager {
    public interface FeedAdListener {
        void onLpClosed();

        void onNativeFail(int code, String message);

        void onNativeLoad(List<NativeResponse> responses);

        void onNoAd(int code, String message);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    public interface ExpressAdListener {
        void onLpClosed();

        void onNativeFail(int code, String message);

        void onNativeLoad(List<ExpressResponse> responses);

        void onNoAd(int code, String message);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /**
     * Always gives one ad on the main thread, ignoring the parameters; Baidu's SDK fetches over
     * the network and may answer with onNoAd or onNativeFail.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onNativeLoad(Collections.singletonList(new NativeResponse(adPlaceId))));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(adPlaceId))));
    }
}
