/*
 * Base for the ad wrappers: holds the ad's AdData, which wrappers and loaders in the package set
 * directly. It records the creation time so it can report how long the ad has been cached and
 * whether it is still within its valid time.
 */
package com.lannevel.union.sdk.adapter;

/** What each ad a loader hands back shares: its data, and how long it has been cached and may stay so. */
abstract class CachedAd {
    AdData adInfo;
    private final long createTime = System.currentTimeMillis();

    public AdData getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdData adInfo) {
        this.adInfo = adInfo;
    }

    public String getCpm() {
        return adInfo != null ? adInfo.sdkVersion : "";
    }

    public String getWfSort() {
        return adInfo != null ? adInfo.pageType : "";
    }

    public String getCacheTime() {
        // Whole seconds since construction, truncated and returned as a string: 119999 ms gives
        // "119".
        return (System.currentTimeMillis() - createTime) / 1000 + "";
    }

    /** Within its valid time: the one its data gives, else ten minutes. */
    public boolean isValid() {
        // A positive expireTime in the data is compared as milliseconds and replaces the
        // ten-minute default; zero or negative keeps the default. For example, expireTime 300000
        // makes the ad invalid five minutes after creation.
        long effectiveTime = 10 * 60 * 1000L;
        if (adInfo != null && adInfo.expireTime > 0) {
            effectiveTime = adInfo.expireTime;
        }
        return System.currentTimeMillis() - createTime < effectiveTime;
    }
}
