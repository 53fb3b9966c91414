/*
 * Turns each ad exchange event into a flat string map and hands it to ReportHandler.onEvent, which
 * logs and sends it. Every bid event goes through one private builder that reads the slot id, uuid
 * and, when present, the native ad's id from the bid. Errors are the exception: they carry a slot
 * id, code and message instead of a bid. The class keeps no state, so calls need no order.
 */
package com.lannevel.adx.sdk.tracker;

import com.lannevel.adx.sdk.entity.AdItem;

import java.util.HashMap;
import java.util.Map;

/** The exchange's ad events: each goes to the event sink with the bid's slot, ad and request ids. */
public final class LiquidAdTracker {
    private LiquidAdTracker() {
    }

    /**
     * Unlike the bid events, this one is sent even without a bid, and it has no uuid or ad_id.
     */
    public static void error(long slotId, int code, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("slot_id", String.valueOf(slotId));
        params.put("code", String.valueOf(code));
        params.put("message", message);
        ReportHandler.onEvent("adx_error", params);
    }

    public static void fill(AdItem.Bid bid) {
        track("adx_fill", bid, null);
    }

    public static void show(AdItem.Bid bid) {
        track("adx_show", bid, null);
    }

    public static void impress(AdItem.Bid bid) {
        track("adx_impress", bid, null);
    }

    /**
     * The only event with a duration: exposure(bid, 1500) sends slot_id, uuid, ad_id when known,
     * and duration "1500".
     */
    public static void exposure(AdItem.Bid bid, long durationMs) {
        track("adx_exposure", bid, String.valueOf(durationMs));
    }

    public static void complete(AdItem.Bid bid) {
        track("adx_complete", bid, null);
    }

    public static void click(AdItem.Bid bid) {
        track("adx_click", bid, null);
    }

    public static void timeover(AdItem.Bid bid) {
        track("adx_timeover", bid, null);
    }

    public static void skip(AdItem.Bid bid) {
        track("adx_skip", bid, null);
    }

    /**
     * A null bid drops the event silently: nothing is logged or sent. All values are turned into
     * strings, because the sink takes a string map.
     */
    private static void track(String event, AdItem.Bid bid, String duration) {
        if (bid == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("slot_id", String.valueOf(bid.getSlotId()));
        params.put("uuid", bid.getUuid());
        // Bids without a native part send no ad_id key at all, rather than an empty one.
        if (bid.getAdmnative() != null) {
            params.put("ad_id", String.valueOf(bid.getAdmnative().getAdId()));
        }
        // Only exposure passes a duration; every other event leaves the key out.
        if (duration != null) {
            params.put(CoreDataConstants.EventParam.DURATION, duration);
        }
        ReportHandler.onEvent(event, params);
    }
}
