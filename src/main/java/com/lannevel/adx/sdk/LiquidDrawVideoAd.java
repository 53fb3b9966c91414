/*
 * Declares the vertical video ad that AdDispatcher builds from each valid bid: the bid's facts, a
 * view with render and playback controls, and three callbacks, one for show, click and render
 * results, one for video start, end and error, and one for the load.
 */
package com.lannevel.adx.sdk;

import android.view.View;

import java.util.List;

/** The exchange's vertical ("draw") video ad. */
public interface LiquidDrawVideoAd {
    String getId();

    int getType();

    View getView();

    String getActiveText();

    void startVideo();

    String getTitle();

    String getDescription();

    double getDuration();

    String getIconUrl();

    String getVideoUrl();

    String getPayload();

    String getUuid();

    String getExtraInfo();

    void render();

    void setInteractionListener(InteractionListener listener);

    void setDownloadListener(LiquidAdDownloadListener listener);

    void setVideoCallbackListener(VideoCallbackListener listener);

    void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    void destroy();

    interface InteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    interface VideoCallbackListener {
        void onVideoAdStartPlay();

        void onVideoAdComplete();

        void onVideoError(int code, int extra);
    }

    /**
     * Gets a list because one draw request may carry several bids, each wrapped as its own ad; an
     * error comes instead with one of AdDispatcher's codes.
     */
    interface DrawVideoAdListener {
        void onError(int code, String message);

        void onLoad(List<LiquidDrawVideoAd> ads);
    }
}
