/*
 * Describes a loaded vertical video from one network that the game places in its own list. The
 * game gets the view, renders it, and hears about rendering, playback and its own buttons through
 * three listener types, then releases or destroys the ad. Loading reports a list of ads or an
 * error.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.adapter.AdData;

import java.util.List;

/** A loaded vertical ("draw") video ad of one network, shown in the game's own list. */
public interface UnionDrawVideoAd {
    void resume();

    void setAdInfo(AdData adInfo);

    String source();

    boolean isValid();

    View getDrawView();

    /**
     * Render results arrive through InteractionListener's onRenderSuccess or onRenderFail.
     */
    void render();

    void destroy();

    String getTitle();

    String getId();

    String getCpm();

    String getSource();

    int getProType();

    AdData getAdInfo();

    String getWfSort();

    /**
     * A double, unlike the whole-number progress values of VideoListener.
     */
    double getVideoDuration();

    String getCacheTime();

    void setInteractionListener(InteractionListener listener);

    void setVideoListener(VideoListener listener);

    void setCustomItemClickListener(CustomItemClickListener listener);

    void release();

    interface UnionDrawVideoAdListener {
        void onError(int code, String message);

        void onLoad(List<UnionDrawVideoAd> ads);
    }

    interface InteractionListener {
        void onAdShow(View view, int type);

        void onAdClick(View view, int type);

        /**
         * The message comes before the code here, the reverse of onError's order.
         */
        void onRenderFail(View view, String message, int code);

        /**
         * Reports the rendered size in the view's float units.
         */
        void onRenderSuccess(View view, float width, float height);
    }

    interface VideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        /**
         * Gives the current position first and the total second.
         */
        void onProgressUpdate(long current, long duration);

        void onClickRetry();
    }

    interface CustomItemClickListener {
        void onCancel();

        void onDownload();

        /**
         * The int tells which title element was tapped, as the network's type value.
         */
        void onTitleClick(int type);

        void onClosed();
    }
}
