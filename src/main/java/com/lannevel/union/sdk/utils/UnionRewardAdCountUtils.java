/*
 * Adds one to the daily counter each time a reward video is shown.
 */
package com.lannevel.union.sdk.utils;

/** Counts each reward video shown, into today's count. */
public final class UnionRewardAdCountUtils {
    private UnionRewardAdCountUtils() {
    }

    public static void addRewardAdCount() {
        DailyCounter.getInstance().increase();
    }
}
