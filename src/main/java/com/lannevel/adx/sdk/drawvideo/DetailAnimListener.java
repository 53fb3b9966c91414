/*
 * Drives the later steps of the detail-page intro animation that DrawVideoAd starts on each video
 * reset. At start it schedules the action button to appear after 3 seconds and to become selected
 * after 5. At end it reveals the cover panel and slides it to translationX 0 over 300 ms. Every
 * step reads the ad's widgets field and does nothing once it is null.
 */
package com.lannevel.adx.sdk.drawvideo;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

final class DetailAnimListener implements Animator.AnimatorListener {
    final DrawVideoAd drawVideoAd;

    DetailAnimListener(DrawVideoAd drawVideoAd) {
        this.drawVideoAd = drawVideoAd;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // the ad may have been destroyed in the meantime
                if (drawVideoAd.widgets != null) {
                    drawVideoAd.widgets.actionButton.setVisibility(View.VISIBLE);
                }
            }
        }, 3000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (drawVideoAd.widgets != null) {
                    drawVideoAd.widgets.actionButton.setSelected(true);
                }
            }
        }, 5000);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // destroy() clears the widgets before cancelling the running animator
        if (drawVideoAd.widgets == null) {
            return;
        }
        drawVideoAd.widgets.coverPanel.setVisibility(View.VISIBLE);
        // Slides the panel back from the -1000 offset set by onAdReset or by the detail trigger.
        drawVideoAd.widgets.coverPanel.animate().translationX(0).setDuration(300).start();

    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
