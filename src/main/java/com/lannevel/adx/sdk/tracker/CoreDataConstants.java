/*
 * Holds the string keys for core events and their parameters, grouped into two nested holders; the
 * class itself can't be made.
 */
package com.lannevel.adx.sdk.tracker;

/** Names of the core events and their parameters. */
public final class CoreDataConstants {
    private CoreDataConstants() {
    }

    public static final class EventName {
        public static final String APP_LAUNCH = "app_launch";
        public static final String B_LEAVE_PAGE = "b_leave_page";
    }

    /**
     * DURATION is the key under which LiquidAdTracker's exposure event puts its milliseconds.
     */
    public static final class EventParam {
        public static final String PAGE_ID = "page_id";
        public static final String DURATION = "duration";
    }
}
