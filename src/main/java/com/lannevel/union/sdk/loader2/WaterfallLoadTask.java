/*
 * Loads the single waterfall entry at index: the cloned slot gets that entry's valid time and unit
 * id, a slot bid is reported when interactionAdCache already holds ads for the slot, and
 * AdPreloadManager.preloadInteractionAd is started with a WaterfallLoadListener that merges the
 * results into interactionAdCache2.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.List;

final class WaterfallLoadTask implements Runnable {
    final AdPreloadManager manager;
    final UnionAdSlot adSlot;
    final List<AdSetting.Data.As.Wf.Bso> configs;
    final int index;

    WaterfallLoadTask(AdPreloadManager manager, UnionAdSlot adSlot, List<AdSetting.Data.As.Wf.Bso> list, int index) {
        this.manager = manager;
        this.adSlot = adSlot;
        this.configs = list;
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            UnionAdSlot clone = adSlot.clone();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + configs.get(index).getSi());
            WaterfallLoadListener listener = new WaterfallLoadListener(this, clone);
            // The listener keeps the clone, so results are cached under the clone's slot id.
            clone.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            String id = configs.get(index).getId();
            String si = configs.get(index).getSi();
            clone.setValid_time(configs.get(index).getVt());
            clone.setUnitId(si);
            List<UnionInteractionAd> list = AdPreloadManager.interactionAdCache.get(clone.getSlotId());
            // The bid is reported only for a non-empty cached list; a null or empty list skips it
            // and the load still starts.
            if (list != null && list.size() > 0) {
                AdEventReporter.reportSlotBid(clone, id);
            }
            AdPreloadManager.preloadInteractionAd(clone, id, listener, null);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
    }
}
