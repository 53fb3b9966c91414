/*
 * Declares the splash ad as a view to place on screen, with its bid fields, listeners for show,
 * click, skip and downloads, and a load listener that receives one ad or an error.
 */
package com.lannevel.adx.sdk;

import android.view.View;

/** The exchange's splash ad. */
public interface LiquidSplashAd {
    View getView();

    int getType();

    String getUuid();

    String getExtraInfo();

    void setInteractionListener(InteractionListener listener);

    void setDownloadListener(LiquidAdDownloadListener listener);

    interface InteractionListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onAdSkip();
    }

    interface SplashAdListener {
        void onError(int code, String message);

        void onLoad(LiquidSplashAd ad);
    }
}
