/*
 * Receives interaction-ad load results for one cloned slot and merges them into
 * AdPreloadManager.interactionAdCache2, keyed by slot id, keeping each cached list sorted with
 * ComparatorSort; errors are only logged.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.Collections;
import java.util.List;

final class WaterfallLoadListener implements UnionInteractionAd.UnionInteractionAdListener {
    final WaterfallLoadTask outer;
    final UnionAdSlot slot;

    WaterfallLoadListener(WaterfallLoadTask outer, UnionAdSlot slot) {
        this.outer = outer;
        this.slot = slot;
    }

    @Override
    public final void onError(int code, String message) {
        BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + code + StringFog.decrypt(new byte[]{}, new byte[]{}) + message);
    }

    @Override // com.lannevel.union.sdk.UnionInteractionAd.UnionInteractionAdListener
    public final void onLoad(List<UnionInteractionAd> list) {
        // Appends to the cached ads of this slot, or starts a new entry
        if (AdPreloadManager.interactionAdCache2.get(Long.valueOf(slot.getSlotId())) != null) {
            AdPreloadManager.interactionAdCache2.get(Long.valueOf(slot.getSlotId())).addAll(list);
        } else {
            // The incoming list object itself becomes the cache entry, so later loads for this
            // slot add into it and it has to be modifiable.
            AdPreloadManager.interactionAdCache2.put(Long.valueOf(slot.getSlotId()), list);
        }
        // The whole merged list is sorted after each load, so the order holds across the ads from
        // every load and not just the newest batch.
        Collections.sort(AdPreloadManager.interactionAdCache2.get(Long.valueOf(slot.getSlotId())), new ComparatorSort());
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache2.get(Long.valueOf(slot.getSlotId())).size());
    }
}
