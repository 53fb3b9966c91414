/*
 * Extends JiaoZi's standard player to pass its window and playback states to one
 * VideoStateListener, and lets the form built from a layout run on the activity on screen when its
 * own context leads to none.
 */
package com.lannevel.adx.sdk.ad.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.android.utils.ActivityManagerUtils;

/** The draw ad's video player (JiaoZi's standard player) that tells its listener what the video does. */
public class DrawVideoPlayer extends JzvdStd {
    private VideoStateListener listener;

    public DrawVideoPlayer(Context context) {
        super(context);
    }

    /** Inflated on the app's context (the draw ad's layout); JiaoZi needs an activity's window, so the one on screen. */
    public DrawVideoPlayer(Context context, AttributeSet attrs) {
        // onScreen is a static call inside the super argument because nothing may run before super
        // in a constructor.
        super(onScreen(context), attrs);
    }

    private static Context onScreen(Context context) {
        Activity activity = ActivityManagerUtils.getInstance().getCurrentActivity();
        // Keeps the given context when it leads to an activity or no current activity is known;
        // only otherwise does the current one replace it.
        return JZUtils.scanForActivity(context) != null || activity == null ? context : activity;
    }

    public void setVideoUrl(String url) {
        // The title is left empty; only the address is set.
        setUp(url, "");
    }

    public void setVideoStateListenerListener(VideoStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onVideoShow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener hears onVideoExposure before super tears the view down.
        if (listener != null) {
            listener.onVideoExposure();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onStatePreparing() {
        // Each state handler lets JiaoZi act first and tells the listener afterwards: preparing
        // maps to onAdReset, playing to onVideoStartPlay, auto-complete to onVideoComplete and
        // error to onVideoError.
        super.onStatePreparing();
        if (listener != null) {
            listener.onAdReset();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (listener != null) {
            listener.onVideoStartPlay();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (listener != null) {
            listener.onVideoError();
        }
    }

    public interface VideoStateListener {
        void onVideoShow();

        void onVideoExposure();

        void onAdReset();

        void onVideoStartPlay();

        void onVideoComplete();

        void onVideoError();
    }
}
