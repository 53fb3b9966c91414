// Plain stand-in for vivo's ad SDK: only what the project calls; ads are built from the request.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoBiddingAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public final class UnifiedVivoRewardVideoAd extends VivoBiddingAd {
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(params);
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Always ready here, never onAdFailed; the real load fetches an ad and can fail.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdReady();
            if (mediaListener != null) {
                mediaListener.onVideoCached();
            }
        });
    }

    /** Plays as a person who watches to the end: shown, clicked, completed, rewarded, closed. */
    public void showAd(Activity activity) {
        final MediaListener media = mediaListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            if (media != null) {
                media.onVideoStart();
                media.onVideoPlay();
            }
            listener.onAdClick();
            if (media != null) {
                media.onVideoCompletion();
            }
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
