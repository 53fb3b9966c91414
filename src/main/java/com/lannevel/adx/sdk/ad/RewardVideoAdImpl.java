/*
 * Wraps one bid as a reward ad: showRewardVideoAd builds a dialog with a DrawVideoPlayer above a
 * text button, and the player's state callbacks, the button and the dialog's dismissal drive the
 * tracker and the caller's InteractionListener. The listener field is read each time an event
 * fires, so it may be set at any time, and while it is null the events reach only the tracker.
 */
package com.lannevel.adx.sdk.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.ad.video.DrawVideoPlayer;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;

import java.util.List;

/** The exchange's reward video: the bid's video in a full-window dialog; the reward comes when it has played to the end. */
public final class RewardVideoAdImpl implements LiquidRewardVideoAd {
    private final AdItem.Bid bid;
    private InteractionListener interactionListener;

    public RewardVideoAdImpl(AdItem.Bid bid) {
        this.bid = bid;
    }

    @Override
    public String getId() {
        // An invalid bid gives an empty id rather than null.
        return AdClickHelper.isValid(bid) ? String.valueOf(bid.getAdmnative().getAdId()) : "";
    }

    @Override
    public List<String> getAdxBackupList() {
        // The bid's own list comes back, not a copy.
        return bid.backupList;
    }

    @Override
    public String getPayload() {
        return AdClickHelper.isPayloadValid(bid) ? bid.getAdSystem() : null;
    }

    @Override
    public String getUuid() {
        return AdClickHelper.isPayloadValid(bid) ? bid.getUuid() : null;
    }

    @Override
    public String getExtraInfo() {
        return AdClickHelper.isPayloadValid(bid) ? bid.getExtraInfo() : null;
    }

    @Override
    public boolean isApp() {
        return AdClickHelper.isApp(bid);
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity, boolean fullScreen) {
        // The first asset supplies both the video address and the button text.
        AdItem.Bid.Admnative.Assets assets = bid.getAdmnative().getAssets().get(0);
        // Both themes hide the title bar; fullScreen also hides the status bar.
        final Dialog dialog = new Dialog(activity, fullScreen ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        DrawVideoPlayer player = new DrawVideoPlayer(activity);
        player.setVideoUrl(assets.getVideoUrl());
        player.setVideoStateListenerListener(new DrawVideoPlayer.VideoStateListener() {
            // impressed lives in this listener, which is made once per show, so impress is sent
            // once per show even if playback starts again.
            private boolean impressed;

            @Override
            public void onVideoShow() {
                // Fires when the player is attached to the dialog's window, so show is tracked
                // before playback starts.
                LiquidAdTracker.show(bid);
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onVideoExposure() {
            }

            @Override
            public void onAdReset() {
            }

            @Override
            public void onVideoStartPlay() {
                if (!impressed) {
                    impressed = true;
                    LiquidAdTracker.impress(bid);
                }
            }

            @Override
            public void onVideoComplete() {
                // Completion is tracked first, then the caller hears completion before the reward,
                // both only when the video plays to its natural end.
                LiquidAdTracker.complete(bid);
                if (interactionListener != null) {
                    interactionListener.onVideoComplete();
                    interactionListener.onRewardVerify();
                }
            }

            @Override
            public void onVideoError() {
            }
        });
        // A height of 0 with weight 1 gives the player all the height the button leaves.
        page.addView(player, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        final TextView action = new TextView(activity);
        action.setText(assets.getTitle());
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No download listener is passed, so an app ad's click reports no download start.
                AdClickHelper.handleClick(action, bid, 0, null);
                if (interactionListener != null) {
                    interactionListener.onAdClick(0);
                }
            }
        });
        page.addView(action);
        dialog.setContentView(page);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Releasing every JiaoZi player stops playback whenever the dialog goes away; the
                // caller hears close only after that.
                Jzvd.releaseAllVideos();
                if (interactionListener != null) {
                    interactionListener.onAdClose();
                }
            }
        });
        // The dialog is shown before startVideo so the player is already in a window when playback
        // begins.
        dialog.show();
        player.startVideo();
    }
}
