/*
 * Holds the exchange's process-wide state in one singleton. init stores the application context,
 * the debug switch and a copy of the slot ids, and the getters read them back. getAdxManager gives
 * the shared manager. refreshSLSToken asks SlsReporter for log credentials, which come back
 * through slsConfigCallback and are passed on to ReportHandler.
 */
package com.lannevel.adx.sdk;

import android.content.Context;

import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.impl.AdManagerImpl;
import com.lannevel.adx.sdk.impl.SlsReporter;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;

/** The exchange's hub: the app context, the debug switch, the game's slots, the manager and the log credentials. */
public final class AdTool implements SlsReporter.SlsConfigCallback {
    private static final AdTool AD_TOOL = new AdTool();

    private Context context;
    private boolean debug;
    /**
     * Empty until init runs, so getSlotIds returns an empty array before then.
     */
    private long[] slotIds = new long[0];

    private AdTool() {
    }

    public static AdTool getAdTool() {
        return AD_TOOL;
    }

    /** Sets the exchange going: the app context, the debug switch and the slots the game shows ads in. */
    public void init(Context context, boolean debug, long... slotIds) {
        // Keeps the application context so the singleton never holds an activity.
        this.context = context.getApplicationContext();
        this.debug = debug;
        // Copied on the way in and on the way out, so callers cannot change the stored slot ids.
        this.slotIds = slotIds.clone();
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public long[] getSlotIds() {
        return slotIds.clone();
    }

    public String getDeviceId() {
        return GlobalConfig.getDeviceId(context);
    }

    public LiquidAdManager getAdxManager() {
        return AdManagerImpl.getInstance();
    }

    /** Fetches fresh log credentials from the back end; {@link #slsConfigCallback} is told when they arrive. */
    public void refreshSLSToken(Context context) {
        SlsReporter.fetchConfig(context, this);
    }

    @Override
    public void slsConfigCallback(String region, String endPoint, String streamToken) {
        // Clears SlsReporter's refreshing flag before the new credentials are handed to
        // ReportHandler.
        SlsReporter.tokenRefreshing = false;
        BLogger.d("AdTool", "log credentials for " + region + " at " + endPoint);
        ReportHandler.setCredentials(region, endPoint, streamToken);
    }
}
