/*
 * Gives screen sizes and dp/px conversions. Pixel sizes come from the resources' display metrics,
 * while the dp width and the conversions go through DimenUtil.
 */
package com.lannevel.union.sdk.utils;

import android.content.Context;

import com.android.utils.DimenUtil;

/** Screen sizes (from the display metrics: DimenUtil's screen sizes ask for a service under a hidden name) and unit conversions. */
public final class UIUtils {
    private UIUtils() {
    }

    public static float getScreenWidthDp(Context context) {
        return DimenUtil.getScreenWidthDp(context);
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen's height in dp. */
    public static float getHeight(Context context) {
        // Converts the metrics' pixel height, so it measures the same screen as
        // getScreenHeightInPx rather than DimenUtil's own size.
        return DimenUtil.px2dp(context, getScreenHeightInPx(context));
    }

    public static float px2dip(Context context, int px) {
        return DimenUtil.px2dp(context, px);
    }

    public static int dp2px(Context context, float dp) {
        return DimenUtil.dp2px(context, dp);
    }
}
