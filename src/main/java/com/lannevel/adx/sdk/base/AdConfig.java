/*
 * Holds a parsed exchange config and answers questions about it. instance turns JSON text into an
 * AdConfig or null; per-slot questions go through w, which finds the slot's waterfall entry by id,
 * and so, which finds a source inside that waterfall, while the rest read the shared as block or
 * the data block above it. Lists and maps are handed out as stored, so changes to them reach this
 * config. Missing slots and sources give fixed defaults: 0, false, an empty string, null or -1.
 */
package com.lannevel.adx.sdk.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.entity.RfxEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The exchange's config, parsed: answers each setting, per slot from the slot's waterfall, else for all slots. */
public final class AdConfig {
    /**
     * Shared by every config; only chooseRandSource draws from it.
     */
    private static final Random RANDOM = new Random();

    private final AdSetting.Data data;
    /**
     * instance builds a config only when data.as is present, so the as getters never meet a null
     * as.
     */
    private final AdSetting.Data.As as;

    private AdConfig(AdSetting.Data data) {
        this.data = data;
        this.as = data.as;
    }

    /** The config in the given JSON; null when the text holds none. */
    public static AdConfig instance(String json) {
        // Null or empty text returns null before Gson runs.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            AdSetting setting = new Gson().fromJson(json, AdSetting.class);
            // Null when the JSON is null, lacks data or lacks data.as; malformed JSON also gives
            // null.
            return setting == null || setting.data == null || setting.data.as == null ? null : new AdConfig(setting.data);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Linear scan where the first waterfall entry with this id wins, so a duplicated id hides the
     * later entry; null when wf is missing or has no match.
     */
    private AdSetting.Data.As.Wf w(long slotId) {
        if (as.wf != null) {
            for (AdSetting.Data.As.Wf wf : as.wf) {
                if (wf.id == slotId) {
                    return wf;
                }
            }
        }
        return null;
    }

    /**
     * Searches the slot's waterfall in order, and a null adType matches any vat. Example: entries
     * a/v1 then a/v2; source a with adType v2 gives the second, with null the first.
     */
    private AdSetting.Data.As.Wf.So so(long slotId, String source, String adType) {
        List<AdSetting.Data.As.Wf.So> list = getWfSoList(slotId);
        if (list != null) {
            for (AdSetting.Data.As.Wf.So so : list) {
                if (TextUtils.equals(so.id, source) && (adType == null || TextUtils.equals(so.vat, adType))) {
                    return so;
                }
            }
        }
        return null;
    }

    /** The slot's first source. */
    public String chooseAdSource(long slotId) {
        List<AdSetting.Data.As.Wf.So> list = getWfSoList(slotId);
        // Empty string when the slot is missing or its waterfall list is empty.
        return list == null || list.isEmpty() ? "" : list.get(0).id;
    }

    /** The slot's first source with its unit, placement, ad type, prices, place and valid time. */
    public AdTypeInfo chooseAdTypeInfo(long slotId) {
        // Never null: with no waterfall the result is a fresh AdTypeInfo with nothing set.
        AdTypeInfo info = new AdTypeInfo();
        List<AdSetting.Data.As.Wf.So> list = getWfSoList(slotId);
        if (list != null && !list.isEmpty()) {
            AdSetting.Data.As.Wf.So so = list.get(0);
            info.setSource(so.id);
            info.setUnitId(so.si);
            info.setPlacementId(so.pi);
            info.setVideoAdType(so.vat);
            info.setCpm(so.cpm);
            info.setRpm(so.rpm);
            info.setWf_sort(so.pos);
            info.setValid_time(so.vt);
            info.setSt(so.st);
        }
        return info;
    }

    public int getSlotType(long slotId, String sdkName) {
        // Matches on source only; a missing slot or source gives 0.
        AdSetting.Data.As.Wf.So so = so(slotId, sdkName, null);
        return so == null ? 0 : so.st;
    }

    public String getAdUnitId(long slotId, String source) {
        AdSetting.Data.As.Wf.So so = so(slotId, source, null);
        // Empty string, not null, when nothing matches.
        return so == null ? "" : so.si;
    }

    public String getAdUnitId(long slotId, String source, String adType) {
        AdSetting.Data.As.Wf.So so = so(slotId, source, adType);
        return so == null ? "" : so.si;
    }

    public String getPlacementId(long slotId, String source, String videoAdType) {
        AdSetting.Data.As.Wf.So so = so(slotId, source, videoAdType);
        return so == null ? "" : so.pi;
    }

    /** Each moved-in source's waterfall for this slot. */
    public Map<String, Map<Long, List<AdSetting.Data.As.Wf.So>>> getMovingWfSoList(long slotId) {
        // Example: movingWf {a:{7:L1, 9:L2}, b:{9:L3}} with slot 7 gives {a:{7:L1}}; keys whose
        // map lacks the slot are left out, and a config without movingWf gives an empty map.
        Map<String, Map<Long, List<AdSetting.Data.As.Wf.So>>> result = new HashMap<>();
        if (as.movingWf != null) {
            for (Map.Entry<String, Map<Long, List<AdSetting.Data.As.Wf.So>>> e : as.movingWf.entrySet()) {
                if (e.getValue() != null && e.getValue().containsKey(slotId)) {
                    Map<Long, List<AdSetting.Data.As.Wf.So>> one = new HashMap<>();
                    one.put(slotId, e.getValue().get(slotId));
                    result.put(e.getKey(), one);
                }
            }
        }
        return result;
    }

    /** The backup networks, the current one left out. */
    public List<String> getBackupSdkList(String currentSdkName) {
        List<String> list = new ArrayList<>();
        // Order is kept and every entry equal to the current name is dropped: [x, y, x] with x
        // gives [y].
        if (as.backupSdkList != null) {
            for (String sdk : as.backupSdkList) {
                if (!TextUtils.equals(sdk, currentSdkName)) {
                    list.add(sdk);
                }
            }
        }
        return list;
    }

    public AdSetting.Data.As.Bdr getBiddingDataReportSwitch(String source) {
        // Null when the switch list is missing or no entry has this id.
        if (as.bdr != null) {
            for (AdSetting.Data.As.Bdr bdr : as.bdr) {
                if (TextUtils.equals(bdr.id, source)) {
                    return bdr;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup by id as the bidding switch, here for the error-report rule.
     */
    public AdSetting.Data.As.Ermr getReportErrorMsg(String source) {
        if (as.ermr != null) {
            for (AdSetting.Data.As.Ermr ermr : as.ermr) {
                if (TextUtils.equals(ermr.id, source)) {
                    return ermr;
                }
            }
        }
        return null;
    }

    public AdSetting.Data.As.DropReplaceID getDropReplaceID(String source) {
        if (as.dropReplaceID != null) {
            for (AdSetting.Data.As.DropReplaceID id : as.dropReplaceID) {
                // Matched on si, unlike the lookups above, which match on id.
                if (TextUtils.equals(id.si, source)) {
                    return id;
                }
            }
        }
        return null;
    }

    /** One of the bidding control's sources, picked at random; the given source is the one it stands in for. */
    public AdSetting.Data.As.Brc.Sw chooseRandSource(String source) {
        // The pick is uniform over sw: with three entries each comes back a third of the time;
        // null when brc or sw is missing or sw is empty.
        if (as.brc == null || as.brc.sw == null || as.brc.sw.isEmpty()) {
            return null;
        }
        return as.brc.sw.get(RANDOM.nextInt(as.brc.sw.size()));
    }

    public boolean isSlotEnable(long slotId) {
        // A slot absent from the waterfall counts as disabled, which requestAds relies on to
        // refuse it.
        return w(slotId) != null && w(slotId).enable;
    }

    public int getWfSlotType(long slotId) {
        // Each slot getter from here on calls w twice, scanning the list each time, and gives 0 or
        // false for a missing slot.
        return w(slotId) == null ? 0 : w(slotId).wfSlotType;
    }

    public int getSlotPosition(long slotId) {
        return w(slotId) == null ? 0 : w(slotId).position;
    }

    public boolean isFullScene(long slotId) {
        return w(slotId) != null && w(slotId).fullScene;
    }

    public boolean isFtipsShow(long slotId) {
        return w(slotId) != null && w(slotId).ftipsShow;
    }

    public long getSlotWaitTime(long slotId) {
        return w(slotId) == null ? 0 : w(slotId).waitTime;
    }

    public long getSlotTimeout(long slotId) {
        return w(slotId) == null ? 0 : w(slotId).slotTimeout;
    }

    public long getSlotTimeoutByWf(long slotId) {
        // getSlotTimeout and getSlotTimeoutByWf read separate fields; neither falls back to the
        // other.
        return w(slotId) == null ? 0 : w(slotId).slotTimeoutByWf;
    }

    public int getCacheSize(long slotId) {
        return w(slotId) == null ? 0 : w(slotId).cacheSize;
    }

    public int getVivoMultiCacheSize(long slotId) {
        return w(slotId) == null ? 0 : w(slotId).vivoMultiCacheSize;
    }

    public int getWfReqCount(long slotId) {
        return w(slotId) == null ? 0 : w(slotId).wfReqCount;
    }

    public double getAvgCpm(long slotId) {
        return w(slotId) == null ? 0 : w(slotId).avgCpm;
    }

    public int getLowestCpm(long slotId) {
        return w(slotId) == null ? 0 : w(slotId).lowestCpm;
    }

    public boolean getWfIsBd(long slotId) {
        return w(slotId) != null && w(slotId).isBd;
    }

    public boolean getWfIsBf(long slotId) {
        return w(slotId) != null && w(slotId).isBf;
    }

    public boolean getIsBdingRetry(long slotId) {
        return w(slotId) != null && w(slotId).bdingRetry;
    }

    public int getRetryCount(long slotId) {
        return w(slotId) == null ? 0 : w(slotId).retryCount;
    }

    public int get06RetryCount(long slotId) {
        return w(slotId) == null ? 0 : w(slotId).retry06Count;
    }

    public int getRetryDelayTime(long slotId) {
        return w(slotId) == null ? 0 : w(slotId).retryDelayTime;
    }

    public int getAdFetchCount(long slotId) {
        return w(slotId) == null ? 0 : w(slotId).fetchCount;
    }

    public int getPreAdIndex(long slotId) {
        // Unlike the getters around it, a missing slot gives -1 here and in getPreAdCount, which
        // keeps it apart from a real index 0.
        return w(slotId) == null ? -1 : w(slotId).preAdIndex;
    }

    public int getPreAdCount(long slotId) {
        return w(slotId) == null ? -1 : w(slotId).preAdCount;
    }

    public List<AdSetting.Data.As.Wf.So> getWfSoList(long slotId) {
        // The list getters give null, not an empty list, for a missing slot, and otherwise the
        // stored list itself.
        return w(slotId) == null ? null : w(slotId).so;
    }

    public List<AdSetting.Data.As.Wf.Bso> getBSoList(long slotId) {
        return w(slotId) == null ? null : w(slotId).bso;
    }

    public List<AdSetting.Data.As.Wf.Bso> getDSoList(long slotId) {
        return w(slotId) == null ? null : w(slotId).dso;
    }

    public List<AdSetting.Data.As.Wf.Bso> getBSoListNew(long slotId) {
        return w(slotId) == null ? null : w(slotId).bsoNew;
    }

    public List<Long> getFeedSlots() {
        // From here on the values come from the shared as block, with no slot lookup, returned as
        // stored.
        return as.feedSlots;
    }

    public List<Long> getSlotIdBuff() {
        return as.slotIdBuff;
    }

    public List<AdSetting.Data.As.MovingList> getMovingList() {
        return as.movingList;
    }

    public int getShowCount() {
        // The counts, flags and limits below apply to every slot at once.
        return as.showCount;
    }

    public int getMaxScore() {
        return as.maxScore;
    }

    public boolean isLogoEnable() {
        return as.logoEnable;
    }

    public boolean isWaterfullEnable() {
        return as.waterfullEnable;
    }

    public boolean isRetryConfig() {
        return as.retryConfig;
    }

    public String getIs_tf() {
        return as.is_tf;
    }

    public int getConfigDelayTime() {
        return as.configDelayTime;
    }

    public long getHmpc() {
        return as.hmpc;
    }

    public long getHighestSlotId() {
        return as.highestSlotId;
    }

    public String getBp() {
        return as.bp;
    }

    public boolean isVivoEnable() {
        return as.vivoEnable;
    }

    public boolean isClose() {
        return as.close;
    }

    public int getBiddingCacheSize() {
        return as.biddingCacheSize;
    }

    public int getInterBiddingCacheSize() {
        return as.interBiddingCacheSize;
    }

    public int getBannerBiddingCacheSize() {
        return as.bannerBiddingCacheSize;
    }

    public int getFeedBiddingCacheSize() {
        return as.feedBiddingCacheSize;
    }

    public int getNewBiddingCacheSize() {
        return as.newBiddingCacheSize;
    }

    public int getClickLimit() {
        return as.clickLimit;
    }

    public boolean isShowNoFeedDialog() {
        return as.showNoFeedDialog;
    }

    public int getFeedShowTime() {
        return as.feedShowTime;
    }

    public double getDollarRate() {
        // getDollarRate, getLcpc and getLrqc return the doubles as given; nothing here rounds
        // them.
        return as.dollarRate;
    }

    public int getLcnCount() {
        return as.lcnCount;
    }

    public double getLcpc() {
        return as.lcpc;
    }

    public double getLrqc() {
        return as.lrqc;
    }

    public boolean isNeed_close() {
        return as.need_close;
    }

    public List<String> getNotSupportSdkList() {
        // The stored list comes back, so changes to it show in every later call.
        return as.notSupportSdkList;
    }

    public long getBiddingSlotId() {
        // Several special slot ids follow, each a plain long; nothing here checks that a waterfall
        // entry exists for it.
        return as.biddingSlotId;
    }

    public long getFullBiddingSlotId() {
        return as.fullBiddingSlotId;
    }

    public long getFeedBiddingSlotId() {
        return as.feedBiddingSlotId;
    }

    public long getFeedDialogSlotId() {
        return as.feedDialogSlotId;
    }

    public long getDrawBiddingSlotId() {
        return as.drawBiddingSlotId;
    }

    public long getOtherAdSlotId() {
        return as.otherAdSlotId;
    }

    public boolean isFeedDialogSwitch() {
        return as.feedDialogSwitch;
    }

    public boolean isHideAgainDialog() {
        return as.hideAgainDialog;
    }

    public boolean isFeedDialogBtnHide() {
        return as.feedDialogBtnHide;
    }

    public boolean isFeedDialogHideDeleteBtn() {
        return as.feedDialogHideDeleteBtn;
    }

    public double getFeedDialogRewardMultiple() {
        // A multiple and a probability as stored; nothing here keeps them within any range.
        return as.feedDialogRewardMultiple;
    }

    public double getCloseProbability() {
        return as.closeProbability;
    }

    public int getFeedDialogMinCpm() {
        return as.feedDialogMinCpm;
    }

    public int getTestNumber() {
        return as.testNumber;
    }

    public AdSetting.Data.As.Brc getBiddingRequestControl() {
        // The whole bidding control comes back, the same object chooseRandSource picks from.
        return as.brc;
    }

    public boolean isDropSwitch() {
        return as.dropSwitch;
    }

    public List<String> getShowTipSource() {
        return as.showTipSource;
    }

    public long getShowTipTime() {
        return as.showTipTime;
    }

    public String getTipsContent() {
        return as.tipsContent;
    }

    public boolean isNotRemoveDuplicates() {
        return as.notRemoveDuplicates;
    }

    public long getFullAdRewardTime() {
        return as.fullAdRewardTime;
    }

    public long getFeedAdRewardTime() {
        return as.feedAdRewardTime;
    }

    public long getDefaultFeedAdRewardTime() {
        return as.defaultFeedAdRewardTime;
    }

    public boolean isGetHighCpmReward() {
        return as.getHighCpmReward;
    }

    public boolean isGetHighCpmInsert() {
        return as.getHighCpmInsert;
    }

    public boolean isBiddingJD() {
        return as.biddingJD;
    }

    public String getComplainUrl() {
        // These last values are read from data itself rather than from as.
        return data.complainUrl;
    }

    public Map<String, String> getAppIds() {
        return data.appIds;
    }

    public List<String> getBlackWifiList() {
        return data.blackWifiList;
    }

    public List<String> getOwnPkgList() {
        return data.ownPkgList;
    }

    public RfxEntity getRfxEntity() {
        // rfx and rfx2 are two separate entities; neither falls back to the other.
        return data.rfx;
    }

    public RfxEntity getRfx2Entity() {
        return data.rfx2;
    }

    public boolean isApkInstallListReportSwitch() {
        return data.apkInstallListReportSwitch;
    }

    public boolean isForbidPerm() {
        return data.forbidPerm;
    }

    public boolean isUROIEnable() {
        return data.uroiEnable;
    }

    public String getUROIAppId() {
        return data.uroiAppId;
    }
}
