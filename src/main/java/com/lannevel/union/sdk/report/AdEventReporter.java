/*
 * Turns ad lifecycle callbacks into analytics events. Each public method builds a string map and
 * hands it, with an event name, to ReportHandler.onEvent; many of them start from
 * buildReportParams, which copies the fields of an AdData together with environment and counter
 * values. Several methods also change shared state in other classes. The show and close paths
 * toggle AdPreloadManager.enabled, load and fill results adjust DropController counters, and
 * category 3 ads call the ViewUtils add and remove helpers. Slot requests can be buffered per slot
 * id in AdPreloadManager.adSlotMap by cacheSlot, then sent in batches by flushSlotCache, which
 * also saves drop state.
 */
package com.lannevel.union.sdk.report;

import android.text.TextUtils;
import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.receiver.InstalledReceiver;
import com.lannevel.union.sdk.loader2.AdErrorChecker;
import com.lannevel.union.sdk.loader2.WaterfallHelper;
import com.lannevel.union.sdk.loader2.AdCacheChecker;
import com.lannevel.union.sdk.loader2.DropController;
import com.lannevel.union.sdk.loader2.AdPreloadManager;
import com.lannevel.union.sdk.utils.DailyCounter;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields of its own and every method is static; any state it changes lives in
 * AdPreloadManager, DropController, AdCacheChecker, WaterfallHelper or ViewUtils.
 */
public final class AdEventReporter {

    /**
     * Sends the full AdData field map from buildReportParams under a fixed event name; a null
     * adData yields an empty map and the event is still sent.
     */
    public static void reportAdEvent(AdData adData) {
        Map<String, String> params = buildReportParams(adData);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Same shape as reportAdEvent, so the two events differ only in the name passed to
     * ReportHandler.
     */
    public static void reportAdImpression(AdData adData) {
        Map<String, String> params = buildReportParams(adData);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Skips buildReportParams entirely, so the event carries only this one value under a single
     * key and no ad or environment fields.
     */
    public static void reportEventValue(String eventValue) {
        Map<String, String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventValue);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * The params map is built before the install watch is registered; the watch and the debug log
     * run only when adData is non-null, while the event is sent either way.
     */
    public static void reportAdFailed(AdData adData) {
        Map<String, String> params = buildReportParams(adData);
        if (adData != null) {
            String appPackage = adData.appPackage;
            Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + appPackage);
            // Registers the ad's app package with InstalledReceiver and passes the AdData along
            // with it.
            InstalledReceiver.addInstallWatch(appPackage, adData);
        }
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Like reportEventValue, a single-key event without ad fields; a null errorMsg is stored as a
     * null value, which HashMap allows.
     */
    public static void reportFailureMessage(String errorMsg) {
        Map<String, String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), errorMsg);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Sets the shared AdPreloadManager.enabled flag back to true before reporting; reportAdShow
     * sets it to false, so between a show and its close the flag stays false.
     */
    public static void reportAdClose(AdData adData) {
        AdPreloadManager.enabled = true;
        Map<String, String> params = buildReportParams(adData);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        // Only category 3 ads had the click and countdown tips added in reportAdShow, so only they
        // have them removed here; the null check keeps a null adData away from the field read.
        if (null != adData && adData.adCategory == 3) {
            ViewUtils.removeClickViewTips();
            ViewUtils.removeFullCountdownViewTips();
        }
    }

    /**
     * Sets AdPreloadManager.enabled to false first, so the flag is already off while the rest of
     * the show handling runs; reportAdClose turns it back on.
     */
    public static void reportAdShow(AdData adData) {
        AdPreloadManager.enabled = false;
        Map<String, String> params = buildReportParams(adData);
        // The best bidding price for the feed dialog slot is looked up on every call, although it
        // is only written to params for category 3 ads.
        double bestPrice = AdCacheChecker.getBestBiddingPrice(AdTool.getAdTool().getAdxManager().getFeedDialogSlotId());
        if (null != adData && adData.adCategory == 3) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(bestPrice));
        }
        // The event is sent before the counter and view updates below, so the reported params
        // never include their effects.
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        // For category 3 ads the low-price counter is updated first, then the ad info is recorded
        // through AdLoader and the three tip helpers run; updateLowCpmCount catches its own
        // exceptions, so a bad price cannot stop the tips from being added.
        if (null != adData && adData.adCategory == 3) {
            updateLowCpmCount(adData);
            AdLoader.recordAdInfo(adData);
            ViewUtils.addRewardViewTips();
            ViewUtils.addClickViewTips(adData);
            ViewUtils.addFullCountdownViewTips(adData);
        }
    }

    /**
     * Single-key message event, sent without any AdData fields.
     */
    public static void reportShowMessage(String msg) {
        Map<String, String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msg);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Adds one extra key with a fixed value on top of the AdData fields, so a completion can be
     * told apart by that entry as well as by the event name.
     */
    public static void reportAdComplete(AdData adData) {
        Map<String, String> params = buildReportParams(adData);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Starts from buildReportParams(null), which gives an empty map, so only the slot id, webId,
     * code and message are sent; slotId 1001 and code 0 go out as "1001" and "0".
     */
    public static void reportSlotLoad(long slotId, String webId, int code, String message) {
        Map<String, String> params = buildReportParams(null);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(slotId));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), webId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(code));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Sends and empties the slot lists buffered by cacheSlot: for a given slot only that slot id's
     * list, for null every list in AdPreloadManager.adSlotMap. DropController.saveState sits after
     * the try block, so it runs on every path, including after an exception has been reported.
     */
    public static void flushSlotCache(UnionAdSlot unionAdSlot) {
        try {
            if (unionAdSlot != null) {

                // Proceeds only when the map holds a non-null, non-empty list for this slot id;
                // otherwise nothing is sent or cleared, but saveState still runs below.
                if (AdPreloadManager.adSlotMap.containsKey(unionAdSlot.getSlotId()) && (AdPreloadManager.adSlotMap.get(unionAdSlot.getSlotId()) != null) && AdPreloadManager.adSlotMap.get(unionAdSlot.getSlotId()).size() > 0) {
                    Map params = new HashMap();
                    // The batch is described by the passed slot's own waterfall settings and retry
                    // count, while the unit ids come from the buffered clones.
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getIs_fs());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(unionAdSlot.getSlotId()));
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdTool.getAdTool().getAdxManager().getIs_tf());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getWf_switch());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getWf_sort());
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getRty_cn() + "");
                    // Appends each buffered unit id followed by a separator, so units a and b give
                    // a, separator, b, separator, with a trailing separator.
                    StringBuilder sb = new StringBuilder();
                    if (AdPreloadManager.adSlotMap.containsKey(unionAdSlot.getSlotId()) && AdPreloadManager.adSlotMap.get(unionAdSlot.getSlotId()) != null) {
                        for (int i = 0; i < AdPreloadManager.adSlotMap.get(unionAdSlot.getSlotId()).size(); i++) {
                            sb.append(AdPreloadManager.adSlotMap.get(unionAdSlot.getSlotId()).get(i).getUnitId());
                            sb.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                    // The list is cleared only after the event is sent; if onEvent throws, the
                    // buffered entries stay for a later flush and the exception is reported by the
                    // catch block.
                    if (!TextUtils.isEmpty(sb.toString())) {
                        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sb.toString());
                        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                        AdPreloadManager.adSlotMap.get(unionAdSlot.getSlotId()).clear();
                    }
                }

            } else {
                // The null-slot path flushes every slot id; one params map is created here and
                // reused for every entry, with the same three keys overwritten each time.
                Map params = new HashMap();
                StringBuilder sb = new StringBuilder();

                Iterator<Map.Entry<Long, List<UnionAdSlot>>> it = AdPreloadManager.adSlotMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Long, List<UnionAdSlot>> entry = it.next();
                    List<UnionAdSlot> mSlots = entry.getValue();
                    if (mSlots != null && mSlots.size() > 0) {
                        // The builder is reset per entry, so each slot id's event lists only its
                        // own unit ids.
                        sb.setLength(0);
                        long key = entry.getKey().longValue();
                        // isFs starts from a fixed default and is overwritten by each buffered
                        // slot in turn, so the value sent is that of the last slot in the list.
                        String isFs = StringFog.decrypt(new byte[]{}, new byte[]{});
                        for (int i = 0; i < mSlots.size(); i++) {
                            sb.append(mSlots.get(i).getUnitId());
                            sb.append(StringFog.decrypt(new byte[]{}, new byte[]{}));
                            isFs = mSlots.get(i).getIs_fs();
                        }
                        // Entries whose list is null or empty are skipped and left in the map;
                        // only non-empty lists are sent and then cleared.
                        if (!TextUtils.isEmpty(sb.toString())) {
                            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sb.toString());
                            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(key));
                            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), isFs);
                            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                            mSlots.clear();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception in either path becomes its own event carrying the exception message,
            // which is null for exceptions created without one.
            Map params = new HashMap();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), e.getMessage());
            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }

        // Saves DropController state after every flush attempt, whether or not anything was sent.
        DropController.saveState();
    }

    /**
     * Reports only a plain waterfall slot: it must be non-null, have a retry count of zero or
     * less, and be neither a bidding, high nor other-ad slot; any other slot produces no event.
     */
    public static void reportSlotBid(UnionAdSlot unionAdSlot, String webId) {
        if (unionAdSlot != null && unionAdSlot.getRty_cn() <= 0 && !unionAdSlot.isBiddingSlot() && !unionAdSlot.isHigh() && !unionAdSlot.isOtherAD()) {
            Map params = new HashMap();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getIs_fs());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(unionAdSlot.getSlotId()));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(unionAdSlot.getAdCount()));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), webId);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getWf_switch());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getWf_sort());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdTool.getAdTool().getAdxManager().getIs_tf());

            // The price field depends on webId. When it matches neither of two fixed names
            // (case-insensitively), the slot's cpm is sent; when it matches either, rpm is sent
            // unless rpm equals a fixed marker, in which case cpm is used instead.
            if (!StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(webId) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(webId)) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getCpm());
            } else {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getRpm()) ? unionAdSlot.getCpm() : unionAdSlot.getRpm());
            }

            // The request count is concatenated with an empty string to turn it into text, e.g. 2
            // becomes "2".
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getReq_count() + "");
            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }
    }

    /**
     * Chooses between recording a drop and resetting the drop count for the slot's unit, depending
     * on whether AdErrorChecker.isIgnorableError returns true for this webId, code and message.
     */
    public static void reportSlotFill(UnionAdSlot unionAdSlot, String webId, int code, String msg) {

        // Every exception in this method is swallowed, so a failure part way leaves the remaining
        // steps undone and sends no error event.
        try {
            if (AdErrorChecker.isIgnorableError(webId, code, msg)) {

                Map params = buildReportParams(null);
                if (unionAdSlot != null) {
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(unionAdSlot.getSlotId()));
                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getUnitId());
                }
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), webId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(code));
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msg);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getCpm());
                // Reports first and then records the drop; the return keeps the reset below from
                // undoing it.
                ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                DropController.recordDrop(unionAdSlot.getUnitId());
                return;
            }
            // Reached for any result isIgnorableError does not match, so such a fill clears the
            // drop count for the slot's unit id.
            DropController.resetDropCount(unionAdSlot.getUnitId());
        } catch (Exception e) {

        }
    }

    /**
     * Unlike reportSlotFill this always sends an event; the slot id, unit id and cpm are added
     * only when the slot is non-null.
     */
    public static void reportSlotError(UnionAdSlot unionAdSlot, String webId, String msg) {
        Map params = buildReportParams(null);
        if (unionAdSlot != null) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(unionAdSlot.getSlotId()));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getUnitId());
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), webId);
        // The code is a fixed string rather than a parameter, so every event from this method
        // carries the same code.
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "60007");
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msg);
        if (unionAdSlot != null) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getCpm());
        }
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Either buffers a clone of the slot for a later batch or reports the request right away;
     * buffering happens only when isTF is true and the slot's waterfall switch matches neither of
     * two fixed values.
     */
    public static void cacheSlot(UnionAdSlot unionAdSlot, String webId, boolean isTF) {
        if (unionAdSlot != null) {
            // An exception from clone or the map calls is swallowed, so that slot is then neither
            // buffered nor reported.
            try {

                if (isTF && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch()) && !StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getWf_switch())) {

                    // Appends to the existing list for this slot id when there is one; otherwise a
                    // new list holding just this clone is stored under the slot id.
                    if (AdPreloadManager.adSlotMap.containsKey(unionAdSlot.getSlotId()) && AdPreloadManager.adSlotMap.get(unionAdSlot.getSlotId()) != null) {

                        AdPreloadManager.adSlotMap.get(unionAdSlot.getSlotId()).add(unionAdSlot.clone());

                    } else {

                        List<UnionAdSlot> list = new ArrayList<>();

                        list.add(unionAdSlot.clone());

                        AdPreloadManager.adSlotMap.put(unionAdSlot.getSlotId(), list);
                    }

                } else {

                    // Slots that are not buffered go straight to reportSlotRequest with the same
                    // webId.
                    reportSlotRequest(unionAdSlot, webId);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends only the slot id (when the slot is non-null) and the status, written as "true" or
     * "false".
     */
    public static void reportSlotState(UnionAdSlot unionAdSlot, boolean status) {
        Map params = buildReportParams(null);
        if (unionAdSlot != null) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(unionAdSlot.getSlotId()));
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(status));
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * After reporting, resets the drop count under the id that DropController.resolveDropId
     * derives from adUnitId, whereas reportSlotFill resets by the slot's unit id directly.
     */
    public static void reportAdLoaded(AdData adData) {
        Map<String, String> params = buildReportParams(adData);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        if (adData != null) {
            DropController.resetDropCount(DropController.resolveDropId(adData.adUnitId));
        }
    }

    /**
     * Adds the end time, as its decimal string, to the AdData fields.
     */
    public static void reportCacheTime(AdData adData, long endTime) {
        Map<String, String> params = buildReportParams(adData);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(endTime));
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Builds its map by hand, so it carries only the message and, when data is non-null, the
     * request time, not the other AdData fields.
     */
    public static void reportAdError(AdData data, String message) {
        Map<String, String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), message);
        if (null != data) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(data.requestTime));
        }
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Pulls the AdData out of whichever ad wrapper is passed and reports it; the type checks are
     * separate if statements, not an else-if chain, so each one is tested even after an earlier
     * match. Any exception inside ends in the empty catch, and then no event is sent for this
     * call.
     */
    public static void reportAdDetails(Object object) {
        try {
            AdData adData = null;
            if (null != object && object instanceof UnionRewardVideoAd) {
                adData = ((UnionRewardVideoAd) object).getAdInfo();
                // The wrapper's cache time is written into the AdData's placement field, so the
                // placement key sent holds that value.
                adData.placement = ((UnionRewardVideoAd) object).getCacheTime();
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.requestTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.placement);

            }

            if (null != object && object instanceof UnionSplashAd) {
                adData = ((UnionSplashAd) object).getAdInfo();
                if (null != adData) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.requestTime);
                }
                adData.placement = ((UnionSplashAd) object).getCacheTime();
            }

            if (null != object && object instanceof UnionFullScreenVideoAd) {
                adData = ((UnionFullScreenVideoAd) object).getAdInfo();
                if (null != adData) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.requestTime);
                }
                adData.placement = ((UnionFullScreenVideoAd) object).getCacheTime();

            }

            // A raw AdData is reported as passed, with its placement left unchanged.
            if (null != object && object instanceof AdData) {
                adData = (AdData) object;
                if (null != adData) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.requestTime);
                }
            }

            // Reports whatever adData the checks left; for an unmatched or null object that is
            // null, which yields an empty params map.
            Map<String, String> params = buildReportParams(adData);
            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

        } catch (Exception e) {

        }

    }

    /**
     * Single-key event carrying only msg.
     */
    public static void reportEvent(String msg) {
        Map<String, String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msg);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Starts from an empty map because adData is null, then adds the name, the code as text and
     * the message.
     */
    public static void reportEventWithCode(String name, int code, String msg) {
        Map<String, String> params = buildReportParams(null);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), name);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(code));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), msg);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Sends price details under a caller-chosen event name. The AdData fields and the two slot
     * identifiers go in first, then price fields chosen by the ad wrapper type; sdkVersion from
     * the wrapper's AdData is the value used wherever a cpm is chosen.
     */
    public static void reportAdPrice(String unitId, long unionAdSlotId, AdData adData, Object object, String event) {
        Map<String, String> params = buildReportParams(adData);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(unionAdSlotId));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unitId);

        try {
            if (null == object) {
                // With no ad object, the slot's average cpm from the ADX manager is sent, written
                // by String.valueOf, e.g. 12.5 becomes "12.5".
                double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(unionAdSlotId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(avgCpm));
            } else if (object instanceof UnionRewardVideoAd) {
                // The lowest cpm is looked up by the ad's request time. When a fixed string ends
                // with the ad's sdkVersion and that lowest cpm is positive, it replaces sdkVersion
                // as the cpm sent: with the test true and lowest cpm 8, "8" is sent; with lowest
                // cpm 0, or the test false, sdkVersion is sent unchanged.
                int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionRewardVideoAd) object).getAdInfo().requestTime);
                boolean replace = StringFog.decrypt(new byte[]{}, new byte[]{}).endsWith(((UnionRewardVideoAd) object).getAdInfo().sdkVersion);
                String cpm = replace ? (lowestCpm > 0 ? String.valueOf(lowestCpm) : ((UnionRewardVideoAd) object).getAdInfo().sdkVersion) : ((UnionRewardVideoAd) object).getAdInfo().sdkVersion;
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cpm);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) object).getAdInfo().adUnitId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) object).getAdInfo().sdkName);
                // Only the reward-video branch also sends the media URL and region.
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) object).getAdInfo().mediaUrl);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionRewardVideoAd) object).getAdInfo().region);

            } else if (object instanceof UnionInteractionAd) {
                // Same cpm choice as the reward-video branch, without the media URL and region
                // fields.
                int lowestCpm = AdTool.getAdTool().getAdxManager().getLowestCpm(((UnionInteractionAd) object).getAdInfo().requestTime);
                boolean replace = StringFog.decrypt(new byte[]{}, new byte[]{}).endsWith(((UnionInteractionAd) object).getAdInfo().sdkVersion);
                String cpm = replace ? (lowestCpm > 0 ? String.valueOf(lowestCpm) : ((UnionInteractionAd) object).getAdInfo().sdkVersion) : ((UnionInteractionAd) object).getAdInfo().sdkVersion;
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), cpm);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionInteractionAd) object).getAdInfo().adUnitId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionInteractionAd) object).getAdInfo().sdkName);

            } else if (object instanceof UnionSplashAd) {
                // The splash, banner, feed and full-screen branches send sdkVersion as is, with no
                // lowest-cpm substitution.
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionSplashAd) object).getAdInfo().sdkVersion);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionSplashAd) object).getAdInfo().adUnitId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionSplashAd) object).getAdInfo().sdkName);

            } else if (object instanceof UnionBannerAd) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionBannerAd) object).getAdInfo().sdkVersion);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionBannerAd) object).getAdInfo().adUnitId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionBannerAd) object).getAdInfo().sdkName);

            } else if (object instanceof UnionFeedAd) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFeedAd) object).getAdInfo().sdkVersion);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFeedAd) object).getAdInfo().adUnitId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFeedAd) object).getAdInfo().sdkName);

            } else if (object instanceof UnionFullScreenVideoAd) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFullScreenVideoAd) object).getAdInfo().sdkVersion);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFullScreenVideoAd) object).getAdInfo().adUnitId);
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ((UnionFullScreenVideoAd) object).getAdInfo().sdkName);

            }
        } catch (Exception e) {
        }
        // The send sits outside the try, so if a branch throws part way, onEvent still runs with
        // the keys that were added before the exception.
        ReportHandler.onEvent(event, params);
    }

    /**
     * Builds its map by hand, so only the code, slot id, slot unit id and unit id are sent,
     * without AdData or environment fields.
     */
    public static void reportSlotEvent(String unitId, long unionAdSlotId, String unionAdSlotUnitId, String code) {
        Map<String, String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), code);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(unionAdSlotId));
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlotUnitId);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unitId);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Plain AdData event under its own name.
     */
    public static void reportAdRender(AdData adData) {
        Map<String, String> params = buildReportParams(adData);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Returns a new mutable HashMap on each call, so callers can add their own keys before
     * sending; for null adData it is empty. For a non-null adData it copies the ad fields and adds
     * shared values read at call time: environment state and EnvUtils fields, the ADX manager's
     * is_tf value, preload flags, soft-keyboard counts and the daily counter.
     */
    public static Map<String, String> buildReportParams(AdData adData) {
        // A raw HashMap is returned through the Map<String, String> signature, so values are
        // whatever the puts supply, and any of them is null when the matching AdData field is
        // null.
        Map params = new HashMap<>();
        if (null != adData) {

            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.adSlotId);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adData.requestTime));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.sdkName);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.uuid);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.caption);
            // Primitive fields become strings through concatenation with an empty string or
            // String.valueOf; both give the same text, e.g. a count of 3 becomes "3".
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.isTemplate + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.count + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.adUnitId);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adData.adCategory));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.pageUrl);

            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.landingUrl);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.deeplinkUrl);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.appPackage);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.appName);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.downloadUrl);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.description);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adData.isApp));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adData.duration));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.coverUrl);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.videoUrl);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adData.interactionType));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adData.ecpm));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.ecpmLevel);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.pageType);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.bidType);

            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.sdkVersion);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.loadCount + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.placement);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.appCategory);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.title);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.corporationName);

            // Reads the environment state from the AdTool context on every call, so each event
            // carries the state at report time.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), com.lannevel.adx.sdk.utils.EnvUtils.getEnvState(AdTool.getAdTool().getContext()) + "");

            // The last-update value is sent only when positive, so zero or a negative value leaves
            // the key out altogether rather than sending "0".
            if (adData.lastUpdate > 0) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.lastUpdate + "");
            }
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.offset + "");
            // The button text is added only when sdkName matches one fixed name
            // case-insensitively; for any other sdkName the key is absent.
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adData.sdkName)) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.buttonText);
            }

            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.flag + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.sessionId);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.extraData);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.isDownloadable + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.elapsed + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.level + "");
            // These EnvUtils values are static fields read directly, so every ad reported at the
            // same moment gets the same values.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), com.lannevel.adx.sdk.utils.EnvUtils.envFlag + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), com.lannevel.adx.sdk.utils.EnvUtils.envMode + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), com.lannevel.adx.sdk.utils.EnvUtils.envLevel + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), com.lannevel.adx.sdk.utils.EnvUtils.envType + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), com.lannevel.adx.sdk.utils.EnvUtils.envCount + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), com.lannevel.adx.sdk.utils.EnvUtils.envScore + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), com.lannevel.adx.sdk.utils.EnvUtils.envStatus + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), com.lannevel.adx.sdk.utils.EnvUtils.envCode + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), com.lannevel.adx.sdk.utils.EnvUtils.envTag + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdTool.getAdTool().getAdxManager().getIs_tf());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.adTypeName + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.materialId + "");

            // Preload status and keyboard counts come from shared singletons and static fields,
            // not from the AdData.
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdPreloadManager.isInitialized + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SoftKeyboardUtil.getInstance().getShowKeyboardNum() + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SoftKeyboardUtil.getInstance().getTotalShowKeyboardNum() + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), SoftKeyboardUtil.getInstance().getTotalShowKeyboardNum() + "");
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(adData.isLoaded));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.price + "");
            // The initialized flag is sent as one of two fixed strings rather than as "true" or
            // "false".
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdPreloadManager.initialized ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{}));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), DailyCounter.getInstance().getCanShowAd() + "");
        }
        return params;
    }

    /**
     * Plain AdData event under its own name.
     */
    public static void reportAdExpose(AdData adData) {
        Map<String, String> params = buildReportParams(adData);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * For category 3 ads the dismiss path also advances the waterfall offset through
     * WaterfallHelper before removing the tips; the close and hide paths remove the tips without
     * touching the offset.
     */
    public static void reportAdDismiss(AdData adData) {
        Map<String, String> params = buildReportParams(adData);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        if (null != adData && adData.adCategory == 3) {
            WaterfallHelper.updateIndexOffset();
            ViewUtils.removeClickViewTips();
            ViewUtils.removeFullCountdownViewTips();
        }
    }

    /**
     * Reports one slot request right away and is what cacheSlot calls for slots it does not
     * buffer. The price rule matches reportSlotBid with the test reversed: a webId matching either
     * fixed name gets rpm unless rpm equals the marker, and any other webId gets cpm.
     */
    public static void reportSlotRequest(UnionAdSlot unionAdSlot, String webId) {
        if (unionAdSlot != null) {
            Map params = new HashMap();
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getIs_fs());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(unionAdSlot.getSlotId()));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getUnitId());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(unionAdSlot.getAdCount()));
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), webId);
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdTool.getAdTool().getAdxManager().getIs_tf());
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(webId) || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(webId)) {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}).equals(unionAdSlot.getRpm()) ? unionAdSlot.getCpm() : unionAdSlot.getRpm());
            } else {
                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getCpm());
            }
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getWf_switch());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getWf_sort());
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), unionAdSlot.getRty_cn() + "");
            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        }
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so extraJson and subtitle are added only when
     * they have content and otherwise their keys are left out.
     */
    public static void reportAdRequest(AdData adData) {
        Map<String, String> params = buildReportParams(adData);
        if (null != adData && !TextUtils.isEmpty(adData.extraJson)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.extraJson);
        }
        if (null != adData && !TextUtils.isEmpty(adData.subtitle)) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.subtitle);
        }
        // As in reportAdShow, the best bidding price is looked up even when it will not be sent.
        double bestPrice = AdCacheChecker.getBestBiddingPrice(AdTool.getAdTool().getAdxManager().getFeedDialogSlotId());

        // For category 3 ads the best price is added and the ad's sdkVersion is passed to
        // AdCacheChecker.recordShowCpm, both before the event is sent.
        if (null != adData && adData.adCategory == 3) {
            params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(bestPrice));

            AdCacheChecker.recordShowCpm(adData.sdkVersion);
        }

        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Does the same extraction as reportAdDetails, but as an else-if chain that also covers
     * interaction, banner and feed wrappers, so at most one branch runs; every wrapper branch
     * overwrites placement with the wrapper's cache time, while a raw AdData keeps its own.
     */
    public static void reportAdTimestamp(Object object) {
        try {
            AdData adData = null;
            if (null != object && object instanceof UnionRewardVideoAd) {
                adData = ((UnionRewardVideoAd) object).getAdInfo();
                if (null != adData) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.requestTime);
                }
                adData.placement = ((UnionRewardVideoAd) object).getCacheTime();

            } else if (null != object && object instanceof UnionSplashAd) {
                adData = ((UnionSplashAd) object).getAdInfo();
                if (null != adData) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.requestTime);
                }
                adData.placement = ((UnionSplashAd) object).getCacheTime();

            } else if (null != object && object instanceof UnionFullScreenVideoAd) {
                adData = ((UnionFullScreenVideoAd) object).getAdInfo();
                if (null != adData) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.requestTime);
                }
                adData.placement = ((UnionFullScreenVideoAd) object).getCacheTime();

            } else if (null != object && object instanceof AdData) {
                adData = (AdData) object;
                if (null != adData) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.requestTime);
                }

            } else if (null != object && object instanceof UnionInteractionAd) {
                adData = ((UnionInteractionAd) object).getAdInfo();
                if (null != adData) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.requestTime);
                }
                adData.placement = ((UnionInteractionAd) object).getCacheTime();

            } else if (null != object && object instanceof UnionBannerAd) {
                adData = ((UnionBannerAd) object).getAdInfo();
                if (null != adData) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.requestTime);
                }
                adData.placement = ((UnionBannerAd) object).getCacheTime();

            } else if (null != object && object instanceof UnionFeedAd) {
                adData = ((UnionFeedAd) object).getAdInfo();
                if (null != adData) {
                    BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.requestTime);
                }
                adData.placement = ((UnionFeedAd) object).getCacheTime();

            }

            // An unmatched or null object leaves adData null and sends the event with an empty
            // map; an exception in any branch above skips the send, because it sits inside the
            // same try.
            Map<String, String> params = buildReportParams(adData);
            ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        } catch (Exception e) {
        }
    }

    /**
     * Single-key log event without AdData fields.
     */
    public static void reportEventLog(String log) {
        Map<String, String> params = new HashMap<>();
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), log);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Plain AdData event under its own name.
     */
    public static void reportAdVisible(AdData adData) {
        Map<String, String> params = buildReportParams(adData);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Removes the category 3 tips like reportAdClose, but leaves AdPreloadManager.enabled
     * untouched.
     */
    public static void reportAdHide(AdData adData) {
        Map<String, String> params = buildReportParams(adData);
        ReportHandler.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);

        if (null != adData && adData.adCategory == 3) {
            ViewUtils.removeClickViewTips();
            ViewUtils.removeFullCountdownViewTips();
        }
    }

    // Counts consecutive shows whose price is at or below the configured threshold; resets otherwise.
    private static void updateLowCpmCount(AdData adData) {
        try {
            // The count is logged before and after the update, so when counting is on the two log
            // lines show the change for each show.
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), adData.requestTime + StringFog.decrypt(new byte[]{}, new byte[]{}) + adData.sdkVersion + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.pendingCount);
            // A threshold of exactly 0.0 turns counting off: the method returns without changing
            // pendingCount.
            if (AdTool.getAdTool().getAdxManager().getLcpc() == 0.0) {
                return;
            }
            // sdkVersion is parsed as the shown price. With a threshold of 3.0, a price of "2.5"
            // raises pendingCount by one and "4" sets it to 0; a value that does not parse throws
            // NumberFormatException, which the catch swallows, leaving the count unchanged.
            if (Double.parseDouble(adData.sdkVersion) <= AdTool.getAdTool().getAdxManager().getLcpc()) {
                // The counter is a field of AdPreloadManager, so all ads share it and it keeps
                // growing across shows until a higher price resets it.
                AdPreloadManager.pendingCount++;
            } else {
                AdPreloadManager.pendingCount = 0;

            }

            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.pendingCount);

        } catch (Exception e) {
        }
    }
}
