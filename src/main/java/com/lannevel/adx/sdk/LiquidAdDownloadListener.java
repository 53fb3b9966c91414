/*
 * Callback told the address of a download started by a clicked app ad.
 */
package com.lannevel.adx.sdk;

/** Told when a clicked ad's download (an app ad) starts. */
public interface LiquidAdDownloadListener {
    void onDownloadStart(String url);
}
