/*
 * Callback told true when the exchange's config came back and was stored, or false when it failed.
 */
package com.lannevel.adx.sdk;

/** Told when the exchange's config came back (and was stored) or failed. */
public interface ConfigBackListener {
    void onConfigBack(boolean success);
}
