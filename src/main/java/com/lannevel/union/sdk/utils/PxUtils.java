/*
 * Converts a dp value to pixels for a context by handing the call to DimenUtil.dp2px.
 */
package com.lannevel.union.sdk.utils;

import android.content.Context;

import com.android.utils.DimenUtil;

/** dp to px, as com.android.utils.DimenUtil does it. */
public final class PxUtils {
    private PxUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return DimenUtil.dp2px(context, dp);
    }
}
