/*
 * Receives the result of an interaction ad load for one slot, records it in AdPreloadManager's
 * shared static state and asks the manager to preload again. A failure resets the loading flag,
 * flushes the slot's reporter cache and starts another preload. A success does the same
 * bookkeeping, merges the returned ads into the per-slot cache and passes the first ad's waterfall
 * sort to the next preload.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.Collections;
import java.util.List;

final class InteractionLoadListener implements UnionInteractionAd.UnionInteractionAdListener {

    final AdPreloadManager manager;
    final UnionAdSlot slot;
    /**
     * Key whose loading flag onLoad clears.
     */
    final long key;

    InteractionLoadListener(AdPreloadManager manager, UnionAdSlot slot, long key) {
        this.manager = manager;
        this.slot = slot;
        this.key = key;
    }

    @Override
    public void onError(int code, String msg) {
        // The loading flag is reset under the slot id first, before the logging and the next
        // preload request.
        AdPreloadManager.loadingFlags.put(slot.getSlotId(), false);
        BLogger.e(
            StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{})
                + AdPreloadManager.retryCounts.get(slot.getSlotId()) + StringFog.decrypt(new byte[]{}, new byte[]{}) + code
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + msg);
        // The slot's reporter cache is flushed on both failure and success, before the next
        // preload is started.
        AdEventReporter.flushSlotCache(slot);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A failed load still triggers another preload. It passes a fixed string where onLoad
        // passes the first ad's waterfall sort.
        AdPreloadManager.preloadInteractionAd(manager, slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onLoad(List<UnionInteractionAd> ad) {
        AdPreloadManager.loadingFlags.put(key, false);
        AdEventReporter.flushSlotCache(slot);
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
            StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getUnitId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getCpm()
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getWf_sort());
        // A null list stops here after the flag reset and flush, so the cache is left unchanged
        // and no further preload is requested.
        if (ad == null) {
            return;
        }
        // When the slot already has a cached list, the new ads are appended and the whole list is
        // re-sorted with ComparatorSort. For example, 2 cached ads plus 3 new ones give 5 entries
        // in sorted order.
        if (AdPreloadManager.interactionAdCache.get(slot.getSlotId()) != null) {
            for (int i = 0; i < ad.size(); i++) {
                AdPreloadManager.interactionAdCache.get(slot.getSlotId()).add(ad.get(i));
            }
            Collections.sort(AdPreloadManager.interactionAdCache.get(slot.getSlotId()), new ComparatorSort());
            BLogger.d(
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache.get(slot.getSlotId()).size()
            );
        } else {
            // For the slot's first batch, the received list object itself becomes the cache entry,
            // so later batches are appended to it and sorted.
            AdPreloadManager.interactionAdCache.put(slot.getSlotId(), ad);
        }
        BLogger.d(
            StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The next preload is chained from the first ad of this batch in the order the loader
        // returned it, not from the re-sorted cache.
        AdPreloadManager.preloadInteractionAd(manager, slot.getSlotId(), ad.get(0).getWfSort());

    }
}
