/*
 * Counts soft-keyboard appearances by watching the layout of the current activity's window.
 * startCheckKeyboardStatus resets the per-ad count and attaches a global layout listener to the
 * decor view. On each layout the listener compares the visible frame with the window height and
 * counts only a change from hidden to shown. stopCheckKeyboardStatus detaches the listener, and
 * the per-ad count stays readable until the next start, while the total keeps growing for the life
 * of the process.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Counts how often the soft keyboard comes up while an ad is shown: during the current ad, and in all. */
public final class SoftKeyboardUtil {
    private static final SoftKeyboardUtil INSTANCE = new SoftKeyboardUtil();

    private View watchedView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Holds what the last layout saw, so a keyboard that stays up is counted once rather than on
     * every layout pass.
     */
    private boolean keyboardShown;
    private int showKeyboardNum;
    private int totalShowKeyboardNum;

    public static SoftKeyboardUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void startCheckKeyboardStatus() {
        // Detaches any earlier listener first, so two watchers never count the same keyboard
        // twice.
        stopCheckKeyboardStatus();
        showKeyboardNum = 0;
        keyboardShown = false;
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        final View root = activity.getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getHeight();
                // the keyboard takes more than a quarter of the window
                boolean shown = height > 0 && height - visible.bottom > height / 4;
                if (shown && !keyboardShown) {
                    countShow();
                }
                keyboardShown = shown;
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        watchedView = root;
    }

    public synchronized void stopCheckKeyboardStatus() {
        if (watchedView != null && layoutListener != null) {
            watchedView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        watchedView = null;
        layoutListener = null;
    }

    /**
     * Raises both counts under the same lock that the getters use; the layout listener calls it on
     * the main thread.
     */
    synchronized void countShow() {
        showKeyboardNum++;
        totalShowKeyboardNum++;
    }

    /** Times during the current (or last) ad. */
    public synchronized int getShowKeyboardNum() {
        return showKeyboardNum;
    }

    /** Times since the app started. */
    public synchronized int getTotalShowKeyboardNum() {
        return totalShowKeyboardNum;
    }
}
