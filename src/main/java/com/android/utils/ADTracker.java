/*
 * Reports page-leave, page-enter and app-launch events to ReportHandler as string maps, but only
 * when the config flag read through ConfigUtils is explicitly false.
 */
package com.android.utils;

import com.appbox.baseutils.ConfigUtils;
import com.lannevel.adx.sdk.tracker.CoreDataConstants;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.unity3d.player.StringFog;

import java.util.HashMap;
import java.util.Map;

public class ADTracker {
    public static void setLeaveDuration(String pageId, long duration) {
        // The flag defaults to true, so a missing config value suppresses the event; each method
        // below repeats this same check before building its parameter map.
        if (ConfigUtils.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put(CoreDataConstants.EventParam.PAGE_ID, pageId);
        // The duration is sent as its decimal string, so 1500 becomes "1500".
        param.put(CoreDataConstants.EventParam.DURATION, String.valueOf(duration));
        ReportHandler.onCoreEvent(CoreDataConstants.EventName.B_LEAVE_PAGE, param);
    }

    public static void enterPage(String pageId) {
        if (ConfigUtils.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put(CoreDataConstants.EventParam.PAGE_ID, pageId);
        // Unlike the other two methods, the event name here comes from StringFog.decrypt rather
        // than CoreDataConstants.EventName.
        ReportHandler.onCoreEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), param);
    }

    public static void appLaunch() {
        if (ConfigUtils.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        // The launch event carries an empty parameter map.
        ReportHandler.onCoreEvent(CoreDataConstants.EventName.APP_LAUNCH, param);
    }
}
