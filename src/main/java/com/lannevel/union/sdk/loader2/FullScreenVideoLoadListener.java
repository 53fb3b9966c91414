/*
 * Receives full-screen video load results for one slot and files each loaded ad into
 * AdPreloadManager.fullScreenVideoAdCache under that slot id. Errors are only logged, and nothing
 * is cached for them.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.utils.FullComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class FullScreenVideoLoadListener implements UnionFullScreenVideoAd.UnionFullScreenVideoAdListener {

    final BsoLoadRunnable owner ;
    final UnionAdSlot slot ;

    FullScreenVideoLoadListener(BsoLoadRunnable bsoLoadRunnable , UnionAdSlot unionAdSlot){
        this.owner = bsoLoadRunnable ;
        this.slot = unionAdSlot ;
    }

    @Override
    public final void onError(int code, String message) {
        // Only the message is logged, and the error code is ignored.
        BLogger.e(StringFog.decrypt(new byte[0],new byte[0]), StringFog.decrypt(new byte[0],new byte[0]) + message);
    }

    @Override
    public final void onLoad(UnionFullScreenVideoAd unionFullScreenVideoAd) {
        // An exception anywhere in this block is caught and logged. A null getAdInfo() during the
        // first log is one example, and in that case the ad is never cached.
        try {
            BLogger.d(StringFog.decrypt(new byte[0],new byte[0]), StringFog.decrypt(new byte[0],new byte[0]) + unionFullScreenVideoAd.getCpm() + StringFog.decrypt(new byte[0],new byte[0]) + unionFullScreenVideoAd.getAdInfo().sdkName + StringFog.decrypt(new byte[0],new byte[0]) + unionFullScreenVideoAd.getAdInfo().adUnitId);

            // The first ad for a slot creates a one-element list. Each later ad is appended and
            // the whole list is sorted again with FullComparatorSort. For example, two cached ads
            // plus a new one are sorted as three, so the list stays ordered after every insert.
            if (AdPreloadManager.fullScreenVideoAdCache.containsKey(slot.getSlotId())){
                AdPreloadManager.fullScreenVideoAdCache.get(slot.getSlotId()).add(unionFullScreenVideoAd);
                Collections.sort(AdPreloadManager.fullScreenVideoAdCache.get(Long.valueOf(slot.getSlotId())),new FullComparatorSort());
            } else {
                List<UnionFullScreenVideoAd> fullScreenVideoAdList = new ArrayList<>();
                fullScreenVideoAdList.add(unionFullScreenVideoAd);
                AdPreloadManager.fullScreenVideoAdCache.put(slot.getSlotId(),fullScreenVideoAdList);
            }
            // This reads back the list just written, so the logged size is at least 1.
            BLogger.d(StringFog.decrypt(new byte[0],new byte[0]), StringFog.decrypt(new byte[0],new byte[0]) + slot.getSlotId() + StringFog.decrypt(new byte[0],new byte[0]) + AdPreloadManager.fullScreenVideoAdCache
                    .get(Long.valueOf(slot.getSlotId())).size());
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[0],new byte[0]),  StringFog.decrypt(new byte[0],new byte[0]) + e.getMessage());
        }
    }
}
