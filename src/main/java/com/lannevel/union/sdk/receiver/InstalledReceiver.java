/*
 * Reports an app install once when its ad was watched. addInstallWatch stores a package with its
 * AdData, NativeIntentGuard stores shown packages, and both register one receiver for
 * package-added broadcasts. On an install, onInstalled clears the package from both records and
 * lets the network loaders claim it first. Otherwise it reports completion with the watched
 * AdData, or an event value for a package that was only guarded.
 */
package com.lannevel.union.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.adapter.AdData;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.hz.NativeIntentGuard;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Watches for the install of an app whose ad was clicked (or shown), and reports it once. */
public final class InstalledReceiver extends BroadcastReceiver {
    private static final Map<String, AdData> WATCHED = new ConcurrentHashMap<>();
    /**
     * register is synchronized and checks this field, so repeated calls register at most one
     * receiver.
     */
    private static InstalledReceiver receiver;

    public static void addInstallWatch(String packageName, AdData adData) {
        if (TextUtils.isEmpty(packageName) || adData == null) {
            return;
        }
        WATCHED.put(packageName, adData);
        register(AdUnionTool.getAdTool().getContext());
    }

    public static synchronized void register(Context context) {
        if (receiver != null || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: URI, so the filter matches them only with this
        // scheme.
        filter.addDataScheme("package");
        receiver = new InstalledReceiver();
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || !Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            return;
        }
        // For a package: URI, the scheme-specific part is the package name.
        onInstalled(data.getSchemeSpecificPart());
    }

    static void onInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        AdData adData = WATCHED.remove(packageName);
        // Both records are removed before the loader check, so the package is cleared even when a
        // loader claims it.
        boolean guarded = NativeIntentGuard.release(packageName);
        // a network loader that kept the clicked ad by package reports it itself
        if (AdLoader.releaseCachedAd(packageName) || GdtAdLoader.consumeCachedAd(packageName)) {
            return;
        }
        if (adData != null) {
            AdEventReporter.reportAdComplete(adData);
        } else if (guarded) {
            AdEventReporter.reportEventValue(packageName);
        }
    }
}
