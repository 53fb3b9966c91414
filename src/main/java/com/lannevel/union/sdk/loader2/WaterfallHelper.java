/*
 * Decides how much of a slot's waterfall list (So entries carrying an id and a cpm string) to
 * request, based on what is already cached for that slot. Cut-off indexes come either from the
 * wfSort of the first cached ad in the AdPreloadManager or AdCacheSlots caches or, in bidding
 * mode, from the first So priced at or below the best cached candidate ad. The select and trim
 * methods clamp that index and copy the head of the list, optionally filtering by a price cap or
 * by per-slot retry limits of moving-list entries. updateIndexOffset and refreshMovingOffsets
 * write indexOffset and AdPreloadManager.slotCounts, which getMergedWfSoList then reads to splice
 * moving-list entries into the list. Most methods swallow exceptions and fall back to an empty
 * result or a default index, so failures show only in BLogger output.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.cache.AdCacheSlots;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only indexOffset is held here; it is computed by updateIndexOffset and subtracted in
 * refreshMovingOffsets, and every other input is read from AdTool's manager or the shared cache
 * maps.
 */
public final class WaterfallHelper {
    /**
     * 提前量偏移
     **/
    public static int indexOffset;

    /**
     * 计算瀑布流展示索引排序
     * 无缓存时返回-2(请求全部)，-1表示缓存已满且首位为最高价(不再请求)
     **/
    private static int computeWfIndex(long slotId) {
        // -2 means no cached ad was found and callers then request the whole list, while -1 (a
        // wfSort of 0 reduced by one) makes selectWaterfallSos request nothing.
        int index = -2;
        try {
            // Configured waterfall request count, used only to decide whether the cached list has
            // grown past it.
            int wfReqCount = AdTool.getAdTool().getAdxManager().getWfReqCount(slotId);
            // Cache maps are checked in a fixed order, reward video, then full-screen video, then
            // interaction, and only the first one holding a non-empty list for this slot decides
            // the index.
            if (AdPreloadManager.rewardVideoAdCache2.size() > 0 && AdPreloadManager.rewardVideoAdCache2.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache2.get(slotId) != null && AdPreloadManager.rewardVideoAdCache2.get(slotId).size() > 0) {

                // In bidding mode the reward-video index comes from a cpm comparison rather than
                // from the cached ad's stored position.
                if (AdTool.getAdTool().getAdxManager().isBiddingJD()) {
                    index = findIndexByCpm(slotId);
                } else {
                    // The first cached ad's wfSort string is taken as its position in the
                    // waterfall list; a non-numeric value throws NumberFormatException, the catch
                    // swallows it and -2 is returned.
                    index = Integer.parseInt(AdPreloadManager.rewardVideoAdCache2.get(slotId).get(0).getWfSort());
                    //缓存数量大于配置的请求数时下标前移一位
                    if (AdPreloadManager.rewardVideoAdCache2.get(slotId).size() > wfReqCount) {
                        // Example: the first cached ad has wfSort 3, three ads are cached and
                        // wfReqCount is 2, so index becomes 2 and selectWaterfallSos requests
                        // entries 0..2 instead of 0..3.
                        index--;
                    }
                }

            } else if (AdPreloadManager.fullScreenVideoAdCache2.size() > 0 && AdPreloadManager.fullScreenVideoAdCache2.containsKey(slotId) && AdPreloadManager.fullScreenVideoAdCache2.get(slotId) != null && AdPreloadManager.fullScreenVideoAdCache2.get(slotId).size() > 0) {
                // Same rule as the reward branch, but with no bidding alternative.
                index = Integer.parseInt(AdPreloadManager.fullScreenVideoAdCache2.get(slotId).get(0).getWfSort());
                if (AdPreloadManager.fullScreenVideoAdCache2.get(slotId).size() > wfReqCount) {
                    index--;
                }
            } else if (AdPreloadManager.interactionAdCache.size() > 0 && AdPreloadManager.interactionAdCache.containsKey(slotId) && AdPreloadManager.interactionAdCache.get(slotId) != null && AdPreloadManager.interactionAdCache.get(slotId).size() > 0) {
                index = Integer.parseInt(AdPreloadManager.interactionAdCache.get(slotId).get(0).getWfSort());
                if (AdPreloadManager.interactionAdCache.get(slotId).size() > wfReqCount) {
                    index--;
                }
            }
        } catch (Exception ignore) {
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index);
        return index;
    }

    /**
     * 返回缓存广告的wfsort
     */
    private static int getCachedWfSort(long slotId) {
        // -1 means neither the reward-video nor the full-screen cache has an ad for this slot;
        // selectSosByIndex then scans the whole list.
        int wfSort = -1;
        try {
            int cachedSize = AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
            if (AdPreloadManager.rewardVideoAdCache2.size() > 0 && AdPreloadManager.rewardVideoAdCache2.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache2.get(slotId) != null && AdPreloadManager.rewardVideoAdCache2.get(slotId).size() > 0) {

                // Unlike computeWfIndex, the raw wfSort is returned with no adjustment for cache
                // size, and the interaction cache is not consulted.
                wfSort = Integer.parseInt(AdPreloadManager.rewardVideoAdCache2.get(slotId).get(0).getWfSort());
            } else if (AdPreloadManager.fullScreenVideoAdCache2.size() > 0 && AdPreloadManager.fullScreenVideoAdCache2.containsKey(slotId) && AdPreloadManager.fullScreenVideoAdCache2.get(slotId) != null && AdPreloadManager.fullScreenVideoAdCache2.get(slotId).size() > 0) {
                wfSort = Integer.parseInt(AdPreloadManager.fullScreenVideoAdCache2.get(slotId).get(0).getWfSort());
            }
        } catch (Exception ignore) {
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + wfSort);
        return wfSort;
    }

    /**
     * 按照cpm递增价格计算排序
     *
     * @param slotId
     * @return
     */
    private static int findIndexByCpm(long slotId) {
        try {
            // Stays -2 when no So is priced at or below the reference ad, when the list is empty,
            // or when a failure happens before the loop assigns it.
            int index = -2;
            // Configured waterfall list for the slot, scanned from index 0 in its stored order.
            List<AdSetting.Data.As.Wf.So> sos = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);
            try {
                UnionRewardVideoAd waterFallAd = null;
                List<UnionRewardVideoAd> ads = new ArrayList<>();
                //瀑布流缓存正常广告是否有效
                boolean hasValidBiddingAd = AdCacheChecker.hasValidRewardAd(slotId);
                // Candidate ads come from up to two sources: the first waterfall-cached reward ad
                // and one bidding result ad.
                if (hasValidBiddingAd) {
                    waterFallAd = AdPreloadManager.rewardVideoAdCache2.get(slotId).get(0);
                    ads.add(waterFallAd);
                }
                boolean hasBiddingResultAd = AdCacheChecker.hasBiddingAd(slotId);
                if (hasBiddingResultAd) {
                    UnionRewardVideoAd biddingAd = null;
                    // The bidding ad is taken from rewardVideoAdCache first and from
                    // rewardVideoAdStore only when the cache has none for this slot.
                    if (AdPreloadManager.rewardVideoAdCache.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache.get(slotId).size() > 0) {
                        biddingAd = AdPreloadManager.rewardVideoAdCache.get(slotId).get(0);
                        ads.add(biddingAd);
                    } else if (AdPreloadManager.rewardVideoAdStore.containsKey(slotId) && AdPreloadManager.rewardVideoAdStore.get(slotId).size() > 0) {
                        biddingAd = AdPreloadManager.rewardVideoAdStore.get(slotId).get(0);
                        ads.add(biddingAd);
                    }
                }
                //排序,流出最大的
                Collections.sort(ads, new ComparatorSort());
                // Example: So cpm values 50, 40, 30, 20 and a reference cpm of 35 give index 2,
                // the first entry not priced above the reference.
                for (int i = 0; i < sos.size(); i++) {
                    double price = Double.parseDouble(sos.get(i).getCpm());
                    //找到第一个支线价格比正线价格低的索引
                    if (price <= Double.parseDouble(ads.get(0).getCpm())) {
                        index = i;
                        break;
                    }
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
            return index;
        } catch (Exception ignore) {
        }
        // Reached only when fetching the So list throws.
        return -2;
    }

    /**
     * 选取瀑布流中的广告
     *
     * @param slotId
     * @return
     */
    public static CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> selectWaterfallSos(long slotId, List<AdSetting.Data.As.Wf.So> sos) {
        // Returned even on failure, so callers get an empty list rather than null.
        CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> result = new CopyOnWriteArrayList<>();
        try {
            //根据下标请求
            int index = computeWfIndex(slotId) + 1;
            // computeWfIndex plus one is a count: -2 becomes -1 and is turned into the full size
            // below, -1 becomes 0 and selects nothing, and any count past the end is capped at
            // sos.size().
            if (index >= sos.size()) {
                index = sos.size();
            }
            if (index < 0) {
                index = sos.size();
            }
            // getTopSos may further drop moving-list entries whose retry limit is exceeded.
            // Example: a count of 3 on a five-entry list copies entries 0..2.
            result.addAll(getTopSos(slotId, sos, index));
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index + StringFog.decrypt(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + result.toString());
        return result;
    }

    /**
     * 计算瀑布流请求下标
     **/
    public static int getWaterfallIndex(long slotId) {
        // Same computation as computeWfIndex, exposed publicly for selectSosByWfIndex; -2 when no
        // reward, full-screen or interaction ad is cached for the slot.
        int index = -2;
        try {
            int wfReqCount = AdTool.getAdTool().getAdxManager().getWfReqCount(slotId);
            if (AdPreloadManager.rewardVideoAdCache2.size() > 0 && AdPreloadManager.rewardVideoAdCache2.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache2.get(slotId) != null && AdPreloadManager.rewardVideoAdCache2.get(slotId).size() > 0) {

                if (AdTool.getAdTool().getAdxManager().isBiddingJD()) {
                    index = findIndexByCpm(slotId);
                } else {
                    index = Integer.parseInt(AdPreloadManager.rewardVideoAdCache2.get(slotId).get(0).getWfSort());
                    //缓存数量大于配置的请求数时下标前移一位
                    if (AdPreloadManager.rewardVideoAdCache2.get(slotId).size() > wfReqCount) {
                        index--;
                    }
                }

            } else if (AdPreloadManager.fullScreenVideoAdCache2.size() > 0 && AdPreloadManager.fullScreenVideoAdCache2.containsKey(slotId) && AdPreloadManager.fullScreenVideoAdCache2.get(slotId) != null && AdPreloadManager.fullScreenVideoAdCache2.get(slotId).size() > 0) {
                index = Integer.parseInt(AdPreloadManager.fullScreenVideoAdCache2.get(slotId).get(0).getWfSort());
                if (AdPreloadManager.fullScreenVideoAdCache2.get(slotId).size() > wfReqCount) {
                    index--;
                }
            } else if (AdPreloadManager.interactionAdCache.size() > 0 && AdPreloadManager.interactionAdCache.containsKey(slotId) && AdPreloadManager.interactionAdCache.get(slotId) != null && AdPreloadManager.interactionAdCache.get(slotId).size() > 0) {
                index = Integer.parseInt(AdPreloadManager.interactionAdCache.get(slotId).get(0).getWfSort());
                if (AdPreloadManager.interactionAdCache.get(slotId).size() > wfReqCount) {
                    index--;
                }
            }
        } catch (Exception ignore) {
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index);
        return index;
    }

    /**
     * 返回指定索引下的支线和正线
     *
     * @param slotId
     * @param sos
     * @return
     */
    public static CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> selectSosByIndex(long slotId, List<AdSetting.Data.As.Wf.So> sos) {
        // Entries pass a price filter: once AdPreloadManager.pendingCount has reached a positive
        // getLcnCount(), only So entries with cpm at or below getLrqc() are kept; otherwise every
        // entry in range is kept.
        CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> selectedSos = new CopyOnWriteArrayList<>();
        try {
            // wfSort of the first cached reward or full-screen ad, or -1 when nothing is cached.
            int index = getCachedWfSort(slotId);
            if (index >= 0) {
                // wfSort is a position, so adding one turns it into a count, which is then capped
                // at the list size.
                index++;
                if (index > sos.size()) {
                    index = sos.size();
                }
                // Example: wfSort 2 on a six-entry list scans entries 0..2; with lcnCount 3,
                // pendingCount 3 and lrqc 20, entries priced 50 and 30 are skipped and one priced
                // 15 is kept.
                for (int i = 0; i < index; i++) {
                    if (AdPreloadManager.pendingCount >= AdTool.getAdTool().getAdxManager().getLcnCount()) {
                        // A zero or negative lcnCount disables the price cap, so every entry is
                        // added.
                        if (AdTool.getAdTool().getAdxManager().getLcnCount() > 0) {
                            // A non-numeric cpm throws; the catch keeps whatever was selected
                            // before that entry.
                            double price = Double.parseDouble(sos.get(i).getCpm());
                            if (price <= AdTool.getAdTool().getAdxManager().getLrqc()) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + sos.get(i).getCpm());
                                selectedSos.add(sos.get(i));
                            }
                        } else {
                            selectedSos.add(sos.get(i));
                        }
                    } else {
                        selectedSos.add(sos.get(i));
                    }
                }
            } else {
                // No cached ad: the same filter is applied across the whole list.
                for (int i = 0; i < sos.size(); i++) {
                    if (AdPreloadManager.pendingCount >= AdTool.getAdTool().getAdxManager().getLcnCount()) {
                        if (AdTool.getAdTool().getAdxManager().getLcnCount() > 0) {
                            double price = Double.parseDouble(sos.get(i).getCpm());
                            if (price <= AdTool.getAdTool().getAdxManager().getLrqc()) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + sos.get(i).getCpm());
                                selectedSos.add(sos.get(i));
                            }
                        } else {
                            selectedSos.add(sos.get(i));
                        }
                    } else {
                        selectedSos.add(sos.get(i));
                    }
                }
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index + StringFog.decrypt(new byte[]{}, new byte[]{}) + selectedSos.size());
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return selectedSos;
    }

    /**
     * 按瀑布流请求下标选取支线和正线
     *
     * @param slotId
     * @param sos
     * @return
     */
    public static CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> selectSosByWfIndex(long slotId, List<AdSetting.Data.As.Wf.So> sos) {
        // Same price filter as selectSosByIndex, but the range comes from getWaterfallIndex.
        CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> selectedSos = new CopyOnWriteArrayList<>();
        try {
            int index = getWaterfallIndex(slotId);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index);
            // Here -1 is a valid index meaning request nothing (count 0), while -2, meaning
            // nothing is cached, falls through to the full-list loop.
            if (index >= -1) {
                int number = index + 1;
                // Example: index 4 on a three-entry list gives number 5, capped to 3.
                if (number >= sos.size()) {
                    number = sos.size();
                }
                for (int i = 0; i < number; i++) {
                    if (AdPreloadManager.pendingCount >= AdTool.getAdTool().getAdxManager().getLcnCount()) {
                        if (AdTool.getAdTool().getAdxManager().getLcnCount() > 0) {
                            double price = Double.parseDouble(sos.get(i).getCpm());
                            if (price <= AdTool.getAdTool().getAdxManager().getLrqc()) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + sos.get(i).getCpm());
                                selectedSos.add(sos.get(i));
                            }
                        } else {
                            selectedSos.add(sos.get(i));
                        }
                    } else {
                        selectedSos.add(sos.get(i));
                    }
                }
            } else {
                for (int i = 0; i < sos.size(); i++) {
                    if (AdPreloadManager.pendingCount >= AdTool.getAdTool().getAdxManager().getLcnCount()) {
                        if (AdTool.getAdTool().getAdxManager().getLcnCount() > 0) {
                            double price = Double.parseDouble(sos.get(i).getCpm());
                            if (price <= AdTool.getAdTool().getAdxManager().getLrqc()) {
                                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + sos.get(i).getCpm());
                                selectedSos.add(sos.get(i));
                            }
                        } else {
                            selectedSos.add(sos.get(i));
                        }
                    } else {
                        selectedSos.add(sos.get(i));
                    }
                }
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + selectedSos.size());
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return selectedSos;
    }

    /**
     * 按竞价结果选取瀑布流中的广告
     *
     * @param sos
     * @return
     */
    public static CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> selectBiddingSos(List<AdSetting.Data.As.Wf.So> sos) {
        // Selects the head of the list for the bidding slot by comparing So prices against the
        // best ad cached across the buffered slots.
        CopyOnWriteArrayList<AdSetting.Data.As.Wf.So> selectedSos = new CopyOnWriteArrayList<>();
        try {
            long slotId;
            // The slot used for retry checks in getTopSos is the manager's bidding slot, not a
            // parameter.
            slotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            // findIndexByCpmList returns sos.size() - 1 when no entry qualifies, so the whole list
            // is then taken; it returns -1 only for an empty list.
            int index = findIndexByCpmList(sos);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index + StringFog.decrypt(new byte[]{}, new byte[]{}));
            if (index >= 0) {
                // number + 1 is the count passed on. Example: index 2 yields a count of 3, entries
                // 0..2.
                int number = (index + 1 > sos.size()) ? sos.size() - 1 : index;
                selectedSos.addAll(getTopSos(slotId, sos, number + 1));
            } else {
                // Negative index: the empty list is returned at once, skipping the logging below.
                return selectedSos;
            }
            BLogger.d(StringFog.decrypt(new byte[]{8, -31, 25, -1, 10, -26, 2, -14, 24, -12, 15, -7, 2, -20, 18, -25}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + selectedSos.size());
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + selectedSos.toString());
        return selectedSos;
    }

    /**
     * 通过竞价的支线CPM与正线进行比对,获取价格比其低的局部下标
     *
     * @param sos 瀑布流列表
     * @return 下标索引
     */
    private static int findIndexByCpmList(List<AdSetting.Data.As.Wf.So> sos) {
        // Defaults to the last position, so when no candidate ad is found or the scan fails the
        // caller takes the whole list.
        int index = sos.size() - 1;
        try {
            List<UnionRewardVideoAd> ads = new ArrayList<>();
            UnionRewardVideoAd waterFallAd;

            //检测竞价广告位缓存
            boolean hasValidBiddingAd = AdCacheChecker.hasValidBiddingAd();
            if (hasValidBiddingAd) {
                // The bidding slot's own cached reward ad is added first when AdCacheChecker
                // reports it valid.
                waterFallAd = AdPreloadManager.rewardVideoAdCache2.get(AdTool.getAdTool().getAdxManager().getBiddingSlotId()).get(0);
                ads.add(waterFallAd);
            }
            //瀑布流缓存正常广告是否有效
            List<Long> slotIds = AdTool.getAdTool().getAdxManager().getSlotIdBuff();
            // isBiddingJD is read once; when true each buffered slot also contributes its bidding
            // result ad, from rewardVideoAdCache or else rewardVideoAdStore.
            boolean bidding = AdTool.getAdTool().getAdxManager().isBiddingJD();
            // Each slot in getSlotIdBuff() can add its first waterfall-cached reward ad, so ads
            // may hold several candidates across slots.
            for (int i = 0; i < slotIds.size(); i++) {
                boolean hasValidRewardAd = AdCacheChecker.hasValidRewardAd(slotIds.get(i));
                if (hasValidRewardAd) {
                    waterFallAd = AdPreloadManager.rewardVideoAdCache2.get(slotIds.get(i)).get(0);
                    ads.add(waterFallAd);
                }
                if (bidding) {
                    boolean hasBiddingResultAd = AdCacheChecker.hasBiddingAd(slotIds.get(i));
                    if (hasBiddingResultAd) {
                        UnionRewardVideoAd biddingAd = null;
                        if (AdPreloadManager.rewardVideoAdCache.containsKey(slotIds.get(i)) && AdPreloadManager.rewardVideoAdCache.get(slotIds.get(i)).size() > 0) {
                            biddingAd = AdPreloadManager.rewardVideoAdCache.get(slotIds.get(i)).get(0);
                            ads.add(biddingAd);
                        } else if (AdPreloadManager.rewardVideoAdStore.containsKey(slotIds.get(i)) && AdPreloadManager.rewardVideoAdStore.get(slotIds.get(i)).size() > 0) {
                            biddingAd = AdPreloadManager.rewardVideoAdStore.get(slotIds.get(i)).get(0);
                            ads.add(biddingAd);
                        }
                    }
                }
            }
            //排序,流出最大的
            Collections.sort(ads, new ComparatorSort());
            // The scan stops at the first So whose cpm is not above ads.get(0)'s cpm. Example: cpm
            // 80, 60, 40 with reference 60 gives index 1; reference 10 matches nothing and leaves
            // index 2.
            for (int i = 0; i < sos.size(); i++) {
                double price = Double.parseDouble(sos.get(i).getCpm());
                //找到第一个支线价格比正线价格低的索引
                if (price <= Double.parseDouble(ads.get(0).getCpm())) {
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index);
        return index;
    }

    /**
     * 保证百分百召回的策略
     * 根据智能策略计算的提前量偏移更新
     */
    public static void updateIndexOffset() {
        // Computes indexOffset from the logged prices in AdPreloadManager.priceList; an exception
        // before the assignment leaves the previous value in place.
        try {
            // The offset is only recomputed once AdPreloadManager.requestCount has reached this
            // count and at least one price is logged.
            int showCount = AdTool.getAdTool().getAdxManager().getShowCount();
            // getMaxScore() serves as the upper bound on the offset.
            int maxAheadCacheNumber = AdTool.getAdTool().getAdxManager().getMaxScore();
            List<Double> logPrices = new ArrayList<>();
            // A copy is sorted below, so the shared priceList keeps its own order.
            if (AdPreloadManager.priceList != null && AdPreloadManager.priceList.size() > 0) {
                logPrices.addAll(AdPreloadManager.priceList);
            }
            BLogger.d(StringFog.decrypt(new byte[]{-1, 61, -18, 35, -25, 51, -4, 57, -11, 48, -27, 59}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.priceList.toString() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.requestCount + StringFog.decrypt(new byte[]{}, new byte[]{}) + logPrices.toString());
            //加权算法计算偏移值，初始化为0偏移
            if (logPrices.size() > 0 && AdPreloadManager.requestCount >= showCount) {
                // Sorted ascending, so the first and last elements are the minimum and maximum.
                Collections.sort(logPrices);
                //记录误差率
                double minLg = logPrices.get(0);
                double maxLg = logPrices.get(logPrices.size() - 1);
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + maxLg + StringFog.decrypt(new byte[]{}, new byte[]{}) + minLg + StringFog.decrypt(new byte[]{}, new byte[]{}) + logPrices.toString());
                // offset = min(maxScore, mean / (d + 1)) truncated to int, where d is the larger
                // distance from the mean to the min or max. Example: prices 10, 20, 30 give mean
                // 20, d 10 and 20 / 11 ≈ 1.82, so indexOffset is 1 if maxScore is at least 1;
                // equal prices give d 0 and an offset equal to the mean, capped by maxScore.
                double sumValue = 0f;
                for (double e : logPrices) {
                    sumValue += e;
                }
                //所有的价格均值
                double meanValue = sumValue / logPrices.size();
                //偏移数 = 均值*1/（偏移误差率+1）
                indexOffset = (int) Math.min(maxAheadCacheNumber, meanValue * (1 / (Math.max(maxLg - meanValue, meanValue - minLg) + 1)));
                // A negative mean or maxScore would yield a negative offset, so it is floored at
                // zero.
                if (indexOffset <= 0) {
                    indexOffset = 0;
                }
                BLogger.d(StringFog.decrypt(new byte[]{-51, 47, -36, 49, -43, 33, -50, 43, -57, 34, -41, 41}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + indexOffset);
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + indexOffset);
    }

    /**
     * 获取提前缓存状态
     * 动态的下标位置
     *
     * @param slotId
     * @return
     */
    private static int getCacheIndex(long slotId) {
        // Feed-ad cache index: -2 when nothing is cached, else the first feed ad's wfSort, less
        // one when more feed ads are cached than getCacheSize() allows.
        int index = -2;
        try {
            int cachedSize = AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
            if (AdPreloadManager.feedAdCache.size() > 0 && AdPreloadManager.feedAdCache.containsKey(slotId) && AdPreloadManager.feedAdCache.get(slotId) != null && AdPreloadManager.feedAdCache.get(slotId).size() > 0) {
                index = Integer.parseInt(AdPreloadManager.feedAdCache.get(slotId).get(0).getWfSort());
                // Strictly greater here, whereas getAdxCacheIndex decrements as soon as the banner
                // cache size reaches the limit.
                if (AdPreloadManager.feedAdCache.get(slotId).size() > cachedSize) {
                    index--;
                }
            }
        } catch (Exception ignore) {
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index);
        return index;
    }

    /**
     * 动态调整waterfall的价格列表
     * 剔除飞单或超过次数的数据
     *
     * @param slotId
     * @return
     */
    public static List<AdSetting.Data.As.Wf.So> getMergedWfSoList(long slotId) {
        List<AdSetting.Data.As.Wf.So> original = AdTool.getAdTool().getAdxManager().getWfSoList(slotId);
        // Returns null for a missing or empty configured list, the configured list itself when no
        // moving list is set, and otherwise a new list.
        if (original == null || original.size() == 0) {
            return null;
        }
        //飞单处理
        List<AdSetting.Data.As.MovingList> movingConfig = AdTool.getAdTool().getAdxManager().getMovingList();
        if (movingConfig == null || movingConfig.size() == 0) {
            return original;
        }
        // adds gathers the moving-list So entries for this slot from each moving entry flagged
        // isIsmove.
        List<AdSetting.Data.As.Wf.So> adds = new ArrayList<>();
        List<AdSetting.Data.As.Wf.So> result = new ArrayList<>(original);
        //解析可用移除的原始数据列表，可能为空列表
        for (AdSetting.Data.As.MovingList mobileAdx : movingConfig) {
            if (mobileAdx.isIsmove()) {
                adds.addAll(getMovingSos(slotId, mobileAdx.getId()));
            }
        }
        // refreshMovingOffsets sorts the same entries with the same comparator, so the stored
        // slotCounts position lines up with this order.
        Collections.sort(adds, new ComparatorSort());
        // No moving entries: the copy of the configured list is returned unchanged.
        if (adds.isEmpty()) {
            return result;
        }
        // Splicing happens only once requestCount has reached getShowCount() and
        // refreshMovingOffsets has stored a non-negative slotCounts value for this slot; its -1
        // marker skips the splice.
        int showCount = AdTool.getAdTool().getAdxManager().getShowCount();
        try {
            //如果请求次数大于配置的请求条数并且在offset中存在那么调整竞价队列
            if (AdPreloadManager.requestCount >= showCount && AdPreloadManager.slotCounts != null && AdPreloadManager.slotCounts.get(slotId) != null && AdPreloadManager.slotCounts.get(slotId) >= 0) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.slotCounts.toString() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.requestCount);
                //移除飞单的问题
                for (AdSetting.Data.As.Wf.So secondSo : original) {
                    // Every configured entry whose id matches a moving entry's id, ignoring case,
                    // is removed from the copy; only the moving entries from slotIndex onward are
                    // added back.
                    for (AdSetting.Data.As.Wf.So adsSo : adds) {
                        if (adsSo.getId().equalsIgnoreCase(secondSo.getId())) {
                            result.remove(secondSo);
                        }
                    }
                }
                BLogger.d(StringFog.decrypt(new byte[]{13, 123, 28, 101, 21, 117, 14, 127, 7, 118, 23, 125}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + result.toString());
                //修正 slotCounts 可能为负值的问题
                int slotIndex = 0;
                // Zero stays the start position unless slotCounts holds a positive value.
                if (AdPreloadManager.slotCounts.get(slotId) > 0) {
                    slotIndex = AdPreloadManager.slotCounts.get(slotId);
                }
                BLogger.d(StringFog.decrypt(new byte[]{-11, 127, -28, 97, -19, 113, -10, 123, -1, 114, -17, 121}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + slotIndex);
                // Example: adds sorted as cpm 9, 7, 5, 3 with slotCounts 1 appends the entries
                // priced 7, 5 and 3. A slotIndex beyond adds.size() makes subList throw, and the
                // catch then returns the copy with the matched entries removed and nothing
                // appended.
                List<AdSetting.Data.As.Wf.So> subList = adds.subList(slotIndex, adds.size());
                BLogger.d(StringFog.decrypt(new byte[]{-53, -10, -38, -24, -45, -8, -56, -14, -63, -5, -47, -16}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + subList.toString());
                result.addAll(subList);
                //重新按照价格降序排序
                Collections.sort(result, new ComparatorSort());
                BLogger.d(StringFog.decrypt(new byte[]{-68, 123, -83, 101, -92, 117, -65, 127, -74, 118, -90, 125}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + result.toString());
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + result.toString());
        return result;
    }

    /**
     * 截取瀑布流列表头部的广告
     * 算法：
     * 1.找到广告所处在广告列表中的位置
     * 2.低于此位置的不显示
     *
     * @param slotId
     * @param sos
     * @return
     */
    public static Vector<AdSetting.Data.As.Wf.So> trimWaterfallList(List<AdSetting.Data.As.Wf.So> sos, long slotId) {
        // Banner variant: keeps the first index + 1 entries, where index comes from
        // getAdxCacheIndex.
        Vector<AdSetting.Data.As.Wf.So> result = new Vector<>();
        try {
            int index = getAdxCacheIndex(slotId);
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index + StringFog.decrypt(new byte[]{}, new byte[]{}));
            //下标为-1时不返回广告
            if (index + 1 > sos.size() || index < -1) {
                // -2 (nothing cached) and any index past the end both become the last position, so
                // the whole list is copied, while -1 copies nothing. Example: index 1 on a
                // four-entry list copies entries 0 and 1.
                index = sos.size() - 1;
            }
            for (int i = 0; i < index + 1; i++) {
                result.add(sos.get(i));
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + result.size());
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return result;
    }

    /**
     * 按缓存下标截取瀑布流列表头部的广告
     *
     * @param sos
     * @param slotId
     * @return
     */
    public static Vector<AdSetting.Data.As.Wf.So> trimFeedWaterfallList(List<AdSetting.Data.As.Wf.So> sos, long slotId) {
        Vector<AdSetting.Data.As.Wf.So> result = new Vector<>();
        try {
            // Same trimming as trimWaterfallList, driven by the feed-ad cache through
            // getCacheIndex.
            int index = getCacheIndex(slotId);
            BLogger.d(StringFog.decrypt(new byte[]{29, -76, 12, -86, 14, -80, 13, -79, 23, -71, 7, -78}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sos.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + index + StringFog.decrypt(new byte[]{}, new byte[]{}));
            //下标为-1时不返回广告
            if (index + 1 > sos.size() || index < -1) {
                index = sos.size() - 1;
            }
            for (int i = 0; i < index + 1; i++) {
                result.add(sos.get(i));
            }
        } catch (Exception e) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return result;
    }

    /**
     * 获取指定飞单配置下该广告位的广告
     *
     * @param slotId
     * @return
     */
    private static List<AdSetting.Data.As.Wf.So> getMovingSos(long slotId, String adxId) {
        // A missing map, adx id or slot yields an empty list rather than null.
        List<AdSetting.Data.As.Wf.So> movingList = new ArrayList<>();
        // The returned map is keyed by moving-list adx id, then by slot id, leading to a list of
        // So entries.
        Map<String, Map<Long, List<AdSetting.Data.As.Wf.So>>> mobileOption = AdTool.getAdTool().getAdxManager().getMovingWfSoList(slotId);
        if (mobileOption != null) {
            try {
                if (mobileOption.size() > 0 && mobileOption.containsKey(adxId)) {
                    Map<Long, List<AdSetting.Data.As.Wf.So>> values = mobileOption.get(adxId);
                    // Slot ids of zero or below are never matched.
                    if (values != null && values.size() > 0 && slotId > 0 && values.containsKey(slotId)) {
                        //解析出指定广告位的数据
                        movingList.addAll(values.get(slotId));
                    }
                }
            } catch (Exception e) {
                BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
        return movingList;
    }

    /**
     * 依据原有的列表做select item 筛选
     *
     * @return
     */
    private static List<AdSetting.Data.As.Wf.So> getTopSos(long slotId, List<AdSetting.Data.As.Wf.So> sos, int index) {
        List<AdSetting.Data.As.Wf.So> selectedSos = new ArrayList<>();
        try {
            // Moving-list entries supply the per-adx retry limits (getRty) checked below.
            List<AdSetting.Data.As.MovingList> mobile = AdTool.getAdTool().getAdxManager().getMovingList();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + index + StringFog.decrypt(new byte[]{}, new byte[]{}) + sos.size());
            // currentList is a view of the head of sos, at most min(index, sos.size()) entries; a
            // negative index makes subList throw and the catch returns the empty list.
            List<AdSetting.Data.As.Wf.So> currentList = sos.subList(0, Math.min(index, sos.size()));
            if (sos == null || sos.size() == 0) {
                return selectedSos;
            }
            //如果飞单列表为空
            if (mobile == null || mobile.isEmpty()) {
                // Without a moving list, the head of the list is returned as is.
                selectedSos.addAll(currentList);
                return selectedSos;
            }
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + mobile.toString() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.retryCounts.toString());
            selectedSos.addAll(currentList);
            // Moving entries are applied here whether or not they are flagged isIsmove.
            for (AdSetting.Data.As.MovingList machineAdx : mobile) {
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + machineAdx.getId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + machineAdx.getRty());
                // The retry count is per slot, not per adx: once AdPreloadManager.retryCounts for
                // this slot exceeds an entry's getRty(), every head entry with that entry's id is
                // dropped. Example: head ids A, B, C, entry B with rty 2 and retry count 3 leave A
                // and C.
                if (AdPreloadManager.retryCounts.containsKey(slotId) && AdPreloadManager.retryCounts.get(slotId) != null && AdPreloadManager.retryCounts.get(slotId) > machineAdx.getRty()) {
                    for (AdSetting.Data.As.Wf.So adsSo : currentList) {
                        if (adsSo.getId().equalsIgnoreCase(machineAdx.getId())) {
                            selectedSos.remove(adsSo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + selectedSos.toString());
        return selectedSos;
    }

    /**
     * 获取adx的id对于的缓存下标位置
     *
     * @param slotId
     * @return
     */
    private static int getAdxCacheIndex(long slotId) {
        // Banner cache index from AdCacheSlots: -2 when nothing is cached, else the first banner's
        // wfSort, less one once the cached count reaches getCacheSize().
        int index = -2;
        try {
            int cachedSize = AdTool.getAdTool().getAdxManager().getCacheSize(slotId);
            if (AdCacheSlots.bannerAdCache.size() > 0 && AdCacheSlots.bannerAdCache.containsKey(slotId) && AdCacheSlots.bannerAdCache.get(slotId) != null && AdCacheSlots.bannerAdCache.get(slotId).size() > 0) {
                index = Integer.parseInt(AdCacheSlots.bannerAdCache.get(slotId).get(0).getWfSort());
                if (AdCacheSlots.bannerAdCache.get(slotId).size() >= cachedSize) {
                    index--;
                }
            }
        } catch (Exception ignore) {
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + index);
        return index;
    }

    /**
     * 根据最高曝光价格更新各广告位的飞单偏移
     *
     * @param slotIds
     */
    public static void refreshMovingOffsets(List<Long> slotIds) {
        // Stores in AdPreloadManager.slotCounts, per slot, the position in the sorted moving list
        // from which getMergedWfSoList splices entries back in.
        try {
            // Nothing is updated for an empty slot list or before requestCount reaches
            // getShowCount(), so slotCounts keeps its previous values.
            if (slotIds.size() == 0) {
                return;
            }
            int showCount = AdTool.getAdTool().getAdxManager().getShowCount();
            if (AdPreloadManager.requestCount < showCount) {
                return;
            }
            List<AdSetting.Data.As.MovingList> mobileAdxIds = AdTool.getAdTool().getAdxManager().getMovingList();
            List<AdSetting.Data.As.Wf.So> adds = new ArrayList<>();
            List<Double> minus = new ArrayList<>();
            // A copy of priceList is sorted below, and its largest value is taken as the highest
            // logged exposure price.
            minus.addAll(AdPreloadManager.priceList);
            for (long slotId : slotIds) {
                // Each slot is first reset to -1, which getMergedWfSoList treats as no splice; it
                // stays -1 when the slot has no moving entries or no prices are logged.
                AdPreloadManager.slotCounts.put(slotId, -1);
                adds.clear();
                BLogger.d(StringFog.decrypt(new byte[]{-12, -117, -27, -107, -20, -123, -9, -113, -2, -122, -18, -115}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.requestCount);
                //提取指定广告位的飞单数据
                for (AdSetting.Data.As.MovingList machineAdx : mobileAdxIds) {
                    if (machineAdx.isIsmove()) {
                        adds.addAll(getMovingSos(slotId, machineAdx.getId()));
                    }
                }
                BLogger.d(StringFog.decrypt(new byte[]{-29, -63, -14, -33, -5, -49, -32, -59, -23, -52, -7, -57}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + adds.toString());
                if (adds.size() > 0 && minus.size() > 0) {
                    //按照价格降序排列
                    Collections.sort(adds, new ComparatorSort());
                    //按照价格递增排列
                    Collections.sort(minus);
                    // Sorted ascending, so the last element is the maximum.
                    double mMaxExposePrice = minus.get(minus.size() - 1);
                    BLogger.d(StringFog.decrypt(new byte[]{-109, 10, -126, 20, -117, 4, -112, 14, -103, 7, -119, 12}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + adds.toString() + StringFog.decrypt(new byte[]{}, new byte[]{}) + minus.toString() + StringFog.decrypt(new byte[]{}, new byte[]{}) + mMaxExposePrice);
                    //计算新的offset 在 adds 里面的位置
                    int newIndex = adds.size() - 1;
                    // Walks adds in sorted order: an exact cpm match takes that position, the
                    // first cpm below the maximum takes the position before it (not below 0), and
                    // no match leaves the last position. Example: cpm 9, 7, 5, 3 with maximum 6
                    // gives 1, maximum 7 gives 1, maximum 2 gives 3, maximum 10 gives 0.
                    for (int i = 0; i < adds.size(); i++) {
                        if (mMaxExposePrice == Double.parseDouble(adds.get(i).getCpm())) {
                            newIndex = i;
                            break;
                        } else if (mMaxExposePrice > Double.parseDouble(adds.get(i).getCpm())) {
                            newIndex = i - 1;
                            if (newIndex < 0) {
                                newIndex = 0;
                            }
                            break;
                        }
                    }
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + newIndex + StringFog.decrypt(new byte[]{}, new byte[]{}) + indexOffset);
                    // The position is moved toward index 0 by indexOffset and floored at zero.
                    // Example: position 3 with indexOffset 1 stores 2, so getMergedWfSoList
                    // re-adds entries from position 2 on.
                    AdPreloadManager.slotCounts.put(slotId, Math.max(newIndex - indexOffset, 0));
                    BLogger.d(StringFog.decrypt(new byte[]{53, -114, 36, -112, 45, -128, 54, -118, 63, -125, 47, -120}, new byte[]{}), slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.slotCounts.toString());
                }
            }
        } catch (Exception e) {
            BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }
}
