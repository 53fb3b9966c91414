// Plain stand-in for Kuaishou's ad SDK: only what the project calls; ads are built from the request.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public final class KsDrawAd extends KsBiddingAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private AdInteractionListener listener;

    KsDrawAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The view is handed out to be shown: seen, played, clicked, played to the end. */
    public View getDrawView(Context context) {
        final AdInteractionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                l.onAdShow();
                l.onVideoPlayStart();
                l.onAdClicked();
                l.onVideoPlayEnd();
            });
        }
        return new FrameLayout(context);
    }
}
