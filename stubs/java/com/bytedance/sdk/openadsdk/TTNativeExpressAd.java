// Plain stand-in for CSJ's (Pangle) ad SDK: only what the project calls; ads are built from the request.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public final class TTNativeExpressAd extends TTBiddingAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onClickRetry();

        void onVideoAdComplete();
    }

    private final View view;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoListener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        super(slot);
        view = new FrameLayout(context);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Renders at the requested size, then plays as a person who watches to the end and clicks. */
    public void render() {
        final ExpressAdInteractionListener l = interactionListener;
        final ExpressVideoAdListener v = videoListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) {
                l.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
                l.onAdShow(view, getInteractionType());
            }
            if (v != null) {
                v.onVideoLoad();
                v.onVideoAdStartPlay();
            }
            if (l != null) {
                l.onAdClicked(view, getInteractionType());
            }
            if (v != null) {
                v.onVideoAdComplete();
            }
        });
    }

    public void destroy() {
    }
}
