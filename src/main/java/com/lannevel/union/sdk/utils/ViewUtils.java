/*
 * Lays tip views over the current activity's decor view during reward videos and removes them
 * again. All view work runs on the main looper through one Handler. The views and pending
 * runnables live in static fields, so each remove call can cancel what its matching add scheduled.
 * addClickViewTips shows the config's tip text after a delay for the sources the config names,
 * addFullCountdownViewTips ticks a seconds counter until the reward time has passed, and
 * addRewardViewTips only shows a toast. Each add first removes the earlier tip of its kind.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.adapter.AdData;

import java.util.List;

/** The tips laid over a reward video's page: the reward tip, the click tip and the countdown to the reward. */
public final class ViewUtils {
    /**
     * Bound to the main looper, so views are touched on the UI thread whatever thread calls in.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static TextView clickTipsView;
    private static TextView countdownView;
    /**
     * Pending show or tick runnables, kept so a later remove can cancel one that is still waiting.
     */
    private static Runnable clickTipsTask;
    private static Runnable countdownTask;

    private ViewUtils() {
    }

    /** A short note of the config's tip text as the reward video starts. */
    public static void addRewardViewTips() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
                String tips = AdTool.getAdTool().getAdxManager().getTipsContent();
                if (activity != null && !TextUtils.isEmpty(tips)) {
                    Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** After the config's tip time, the tip text over the ad of a source the config names. */
    public static void addClickViewTips(AdData adData) {
        List<String> sources = AdTool.getAdTool().getAdxManager().getShowTipSource();
        // The tip is shown only when the ad's sdkName is in the config's list; a null ad or a null
        // list shows nothing.
        if (adData == null || sources == null || !sources.contains(adData.sdkName)) {
            return;
        }
        final String tips = AdTool.getAdTool().getAdxManager().getTipsContent();
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        // Cancels a tip from an earlier ad, whether still pending or already shown, before
        // scheduling this one.
        removeClickViewTips();
        clickTipsTask = new Runnable() {
            @Override
            public void run() {
                clickTipsView = addTipsView(tips, Gravity.CENTER);
            }
        };
        // A negative tip time is clamped to 0, so the tip shows on the next pass of the looper.
        HANDLER.postDelayed(clickTipsTask, Math.max(0, AdTool.getAdTool().getAdxManager().getShowTipTime()));
    }

    public static void removeClickViewTips() {
        // Captured now, before a later add replaces the field, so this removal cancels only the
        // runnable that existed when it was called.
        final Runnable task = clickTipsTask;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (task != null) {
                    HANDLER.removeCallbacks(task);
                    // Clears the field only if no newer task has been stored since this removal
                    // was posted.
                    if (clickTipsTask == task) {
                        clickTipsTask = null;
                    }
                }
                // This runs in the looper's order after earlier posts, so a view that has already
                // been added gets taken off.
                removeView(clickTipsView);
                clickTipsView = null;
            }
        });
    }

    /** Seconds left to the reward, counted down over the ad, where the config shows it for the ad's slot. */
    public static void addFullCountdownViewTips(AdData adData) {
        if (adData == null || !AdTool.getAdTool().getAdxManager().isFtipsShow(adData.requestTime)) {
            return;
        }
        // The end time is fixed once, and each tick works out the remainder from the clock, so a
        // late tick does not stretch the countdown.
        final long endTime = System.currentTimeMillis() + AdTool.getAdTool().getAdxManager().getFullAdRewardTime();
        removeFullCountdownViewTips();
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // Rounds up: 4001 ms left shows 5, 1 ms left shows 1, and 0 or less ends the
                // countdown.
                long left = (endTime - System.currentTimeMillis() + 999) / 1000;
                if (left <= 0) {
                    removeView(countdownView);
                    countdownView = null;
                    countdownTask = null;
                    return;
                }
                // The view is created on the first tick. If there is no activity, addTipsView
                // returns null and the next tick tries again.
                if (countdownView == null) {
                    countdownView = addTipsView(String.valueOf(left), Gravity.TOP | Gravity.END);
                } else {
                    countdownView.setText(String.valueOf(left));
                }
                // Reposts the same runnable every second, so removeCallbacks with that runnable
                // stops the chain.
                HANDLER.postDelayed(this, 1000);
            }
        };
        HANDLER.post(countdownTask);
    }

    public static void removeFullCountdownViewTips() {
        final Runnable task = countdownTask;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (task != null) {
                    HANDLER.removeCallbacks(task);
                    if (countdownTask == task) {
                        countdownTask = null;
                    }
                }
                removeView(countdownView);
                countdownView = null;
            }
        });
    }

    /**
     * Adds a wrap-content text view with 8 dp padding to the decor view at the given gravity.
     * Returns null when there is no current activity or window.
     */
    private static TextView addTipsView(String text, int gravity) {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xB3000000);
        int padding = UIUtils.dp2px(activity, 8);
        view.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        decor.addView(view, params);
        return view;
    }

    private static void removeView(View view) {
        // Detaches a view from whatever parent holds it; a null or already detached view is
        // ignored.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
