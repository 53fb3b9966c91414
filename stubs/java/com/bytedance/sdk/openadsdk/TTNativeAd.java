// Plain stand-in for CSJ's (Pangle) ad SDK: only what the project calls; ads are built from the request.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class TTNativeAd extends TTBiddingAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    final View view;

    TTNativeAd(Context context, AdSlot slot) {
        super(slot);
        view = new FrameLayout(context);
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public TTImage getIcon() {
        return new TTImage();
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getAdView() {
        return view;
    }

    /** The views are bound: the ad is shown, then clicked as a person would. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow(this);
            listener.onAdClicked(container, this);
        });
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void destroy() {
    }
}
