/*
 * Holds the mediation SDK's process-wide settings in one instance: the application context, each
 * network's app id keyed by source name, and the manual-preload switch. init fills these in and
 * must run before the getters return anything but null and false. Each later call replaces the
 * earlier settings.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.HashMap;
import java.util.Map;

/** The mediation SDK's hub. */
public class AdUnionTool {
    private static final String SDK_VERSION_NAME = "1.0.0";
    private static final AdUnionTool AD_TOOL = new AdUnionTool();

    private Context context;
    private final Map<String, String> appIds = new HashMap<>();
    private boolean preloadByManual;

    public static String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }

    public static AdUnionTool getAdTool() {
        return AD_TOOL;
    }

    /** Sets the tool going: the app's context, each network's app id (by source name) whether the game starts preloads itself; follows the app's activities. */
    public static void init(Context context, Map<String, String> appIds, boolean preloadByManual) {
        // Holding the application context keeps an activity from being retained by the singleton.
        AD_TOOL.context = context.getApplicationContext();
        AD_TOOL.appIds.clear();
        if (appIds != null) {
            // Entries are copied in, so later changes to the caller's map don't reach the tool; a
            // null map leaves no ids.
            AD_TOOL.appIds.putAll(appIds);
        }
        AD_TOOL.preloadByManual = preloadByManual;
        // Activity tracking is registered only when the application context is an Application.
        if (AD_TOOL.context instanceof Application) {
            UnionActivityUtils.getInstance().register((Application) AD_TOOL.context);
        }
    }

    public Context getContext() {
        return context;
    }

    public String getAppId(String source) {
        // Null for a source that init wasn't given.
        return appIds.get(source);
    }

    public boolean isPreloadByManual() {
        return preloadByManual;
    }
}
