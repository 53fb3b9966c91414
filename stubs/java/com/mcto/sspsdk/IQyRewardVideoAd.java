// Plain stand-in for iQiyi's ad SDK (SSP SDK): only what the project calls; ads are built from the request.
package com.mcto.sspsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class IQyRewardVideoAd {
    public interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onVideoComplete();

        void onRewardVerify(HashMap<String, Object> extraData);

        void onAdClose();

        void onVideoError(int code, String msg);

        void onAdNextShow();
    }

    final QyAdSlot slot;
    private final Map<String, Object> adExtra = new HashMap<>();
    private IAdInteractionListener listener;
    private boolean shown;

    IQyRewardVideoAd(QyAdSlot slot) {
        this.slot = slot;
    }

    public Map<String, Object> getAdExtra() {
        return adExtra;
    }

    public String getAdId() {
        return null;
    }

    public boolean isValid() {
        return !shown;
    }

    public void setRewardVideoAdInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays as a person who watches to the end: shown, clicked, completed, rewarded, closed. */
    public void showRewardVideoAd(Activity activity) {
        shown = true;
        final IAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onAdShow();
            l.onAdClick();
            l.onVideoComplete();
            l.onRewardVerify(new HashMap<>());
            l.onAdClose();
        });
    }
}
