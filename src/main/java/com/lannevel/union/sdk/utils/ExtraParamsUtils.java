/*
 * Builds a JSON string with the app id and, when a slot is given, its slot id, unit id and cpm.
 * Null values become empty strings.
 */
package com.lannevel.union.sdk.utils;

import com.lannevel.union.sdk.UnionAdSlot;

import org.json.JSONObject;

/** The custom data handed to a network with a reward request, handed back in its reward callback. */
public final class ExtraParamsUtils {
    private ExtraParamsUtils() {
    }

    public static String getExtraParams(String appId, UnionAdSlot slot) {
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", appId == null ? "" : appId);
            if (slot != null) {
                json.put("slot_id", slot.getSlotId());
                json.put("unit_id", slot.getUnitId() == null ? "" : slot.getUnitId());
                json.put("cpm", slot.getCpm() == null ? "" : slot.getCpm());
            }
        } catch (Exception ignore) {
        }
        return json.toString();
    }
}
