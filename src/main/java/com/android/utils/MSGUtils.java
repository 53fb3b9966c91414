/*
 * Gathers a series of probe results from the mobilehardware packages into one string map and hands
 * it to MultiProcessBoxTracker.onEvent as a single event. Each probe runs in its own try block, so
 * a failure in one only prints its stack trace and leaves its entry out while later probes still
 * run. Each result is logged through u27f_2.ᜎ with TAG before it is stored as text.
 */
package com.android.utils;

import android.app.Activity;

import com.appbox.baseutils.u27f_2;
import com.mobile.mobilehardware.app.u133c_2;
import com.mobile.mobilehardware.simcard.u1cc_2;
import com.unity3d.player.StringFog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MSGUtils {
    /**
     * Tag shared by every u27f_2.ᜎ log call in this class.
     */
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static void startMSGReport(Activity activity) {
        // One entry is added per probe that finishes without throwing; the map is still sent at
        // the end even if every probe fails and it stays empty.
        Map<String, String> param = new HashMap<>();

        try {
            // This probe returns a JSONObject rather than a value that is stored whole: the full
            // object is logged, but only one field of it goes into the map.
            JSONObject memory = u133c_2.ጼ();
            u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + memory);
            // optString with a "" default means a missing field yields an empty string instead of
            // throwing, so the entry is still added.
            String avail = memory.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + avail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If ጼ() returns null, toString throws a NullPointerException, which the catch below
            // absorbs, so no entry is added for this probe.
            String bandInfo = com.mobile.mobilehardware.band.u133c_2.ጼ().toString();
            u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + bandInfo);
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + bandInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String batInfo = com.mobile.mobilehardware.battery.u133c_2.ጼ().toString();
            u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + batInfo);
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + batInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String cpuInfo = com.mobile.mobilehardware.cpu.u133c_2.ጼ().toString();
            u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + cpuInfo);
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + cpuInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String debugInfo = com.mobile.mobilehardware.debug.u133c_2.ጼ().toString();
            u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + debugInfo);
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + debugInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Same pattern as the blocks above: call, toString, log, then store; only the package
            // of u133c_2 differs.
            String emuInfo = com.mobile.mobilehardware.emulator.u133c_2.ጼ().toString();
            u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + emuInfo);
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + emuInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String dmInfo = com.mobile.mobilehardware.memory.u133c_2.ጼ().toString();
            u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + dmInfo);
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + dmInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String moInfo = com.mobile.mobilehardware.moreopen.u133c_2.ጼ().toString();
            u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + moInfo);
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + moInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String netInfo = com.mobile.mobilehardware.network.u133c_2.ጼ().toString();
            u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + netInfo);
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + netInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Unlike the other probes this one returns a boolean, so "" + cardInfo stores the text
            // "true" or "false".
            boolean cardInfo = com.mobile.mobilehardware.u133c.u133c_2.ጼ();
            u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + cardInfo);
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + cardInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // This cardInfo is a new variable scoped to its own try block, separate from the
            // boolean of the same name above.
            String cardInfo = com.mobile.mobilehardware.sdcard.u133c_2.ጼ().toString();
            u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + cardInfo);
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + cardInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // u1cc_2 is the class imported from the simcard package; it follows the same toString,
            // log and store steps.
            String simInfo = u1cc_2.ጼ().toString();
            u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + simInfo);
            param.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + simInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Whether this event is queued or reported right away is decided inside onEvent by its
        // stored flag, not here.
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
    }
}
