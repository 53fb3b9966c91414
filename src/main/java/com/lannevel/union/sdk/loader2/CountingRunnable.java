/*
 * Counts its own runs for one slot, logs each run with the running count against total, and logs
 * one more message when the count reaches total.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;

final class CountingRunnable implements Runnable {
    int count;
    final AdPreloadManager manager;
    final UnionAdSlot adSlot;
    final int total;

    CountingRunnable(AdPreloadManager adPreloadManager, UnionAdSlot unionAdSlot, int total) {
        this.manager = adPreloadManager;
        this.adSlot = unionAdSlot;
        this.total = total;
    }

    @Override
    public final void run() {
        // count starts at 0, so with total 3 the third run logs the final message; later runs go
        // past total and skip it, and a total of 0 or less never matches.
        this.count++;
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), Thread.currentThread().getName() + " " + adSlot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + count + StringFog.decrypt(new byte[]{}, new byte[]{}) + total);
        if (this.count == this.total) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
