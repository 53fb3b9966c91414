/*
 * Shows a dialog holding a cached express feed ad view after a reward video closes. It calls the
 * reward listener's onAdClose right away when no dialog can be shown, or when the dialog is
 * dismissed. All work is posted to the main thread, which is where feedDialog, the dialog now
 * showing, is read and written.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.utils.DailyCounter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.List;

/** The feed ad dialog after a reward video closes; the close goes on to the game once it is done. */
public final class FeedDialogUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Dialog feedDialog;

    private FeedDialogUtils() {
    }

    public static void showAgainDialog(final UnionRewardVideoAd.UnionRewardAdInteractionListener listener, AdData adData) {
        // Posting keeps the lookup and dialog work on the main thread even when the reward
        // callback arrives on another thread.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                View feedView = takeFeedView();
                Activity activity = UnionActivityUtils.getInstance().getCurrentNotAdActivity();
                // With no ad, no activity, or a finishing one, the listener is closed at once so
                // the game isn't left waiting.
                if (feedView == null || activity == null || activity.isFinishing()) {
                    closed(listener);
                    return;
                }
                // An older dialog is dismissed first; its own dismiss listener then calls
                // onAdClose on the listener it was shown for.
                if (feedDialog != null) {
                    feedDialog.dismiss();
                }
                FrameLayout content = new FrameLayout(activity);
                // A View can have only one parent, so addView would throw IllegalStateException if
                // the cached view were still in an earlier container.
                if (feedView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) feedView.getParent()).removeView(feedView);
                }
                content.addView(feedView);
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(content);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // The field is cleared only if it still holds this dialog, so a newer
                        // dialog that replaced it stays tracked.
                        if (feedDialog == dialogInterface) {
                            feedDialog = null;
                        }
                        closed(listener);
                    }
                });
                feedDialog = dialog;
                dialog.show();
            }
        });
    }

    /**
     * The dismiss goes through the dismiss listener, so the reward listener still gets onAdClose.
     */
    public static void dismissFeedDialog() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (feedDialog != null) {
                    feedDialog.dismiss();
                }
            }
        });
    }

    /** The feed dialog slot's best cached express ad view, when the config and today's count allow one. */
    private static View takeFeedView() {
        // There is no view when the feed dialog switch is off, when the again dialog is hidden, or
        // when today's count has reached its limit.
        if (!AdTool.getAdTool().getAdxManager().isFeedDialogSwitch() || AdTool.getAdTool().getAdxManager().isHideAgainDialog()
                || !DailyCounter.getInstance().getCanShowAd()) {
            return null;
        }
        List<UnionFeedAd> ads = AdPreloadManager.feedAdCache.get(AdTool.getAdTool().getAdxManager().getFeedDialogSlotId());
        // Ads are taken from the front of the slot's cache, and every ad tried is removed. An
        // invalid ad, or one without a GDT express view, is dropped and the next is tried, so a
        // null result leaves the list empty.
        while (ads != null && ads.size() > 0) {
            UnionFeedAd ad = ads.remove(0);
            if (ad.isValid() && ad.getGdtExpressFeedAd() != null) {
                return ad.getGdtExpressFeedAd();
            }
        }
        return null;
    }

    private static void closed(UnionRewardVideoAd.UnionRewardAdInteractionListener listener) {
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
