/*
 * Stores a day stamp and a count in private SharedPreferences. The count reads as 0 whenever the
 * stored day isn't today, so it resets on the first call of a new day without any timer.
 */
package com.lannevel.union.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Today's count of shown reward videos, kept across starts; the feed dialog ad may come while it is below the day's limit. */
public final class DailyCounter {
    private static final DailyCounter INSTANCE = new DailyCounter();
    private static final String PREFS = "union_daily_counter";
    private static final String KEY_DAY = "day";
    private static final String KEY_COUNT = "count";

    public static DailyCounter getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = AdUnionTool.getAdTool().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        // The stamp uses the device's default time zone, so the day turns over at local midnight.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    synchronized void increase() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        // This stores today's stamp with getCount()+1. On a new day getCount is 0, so the first
        // increase stores 1 and drops yesterday's count; with no context nothing is counted.
        prefs.edit().putString(KEY_DAY, today()).putInt(KEY_COUNT, getCount() + 1).apply();
    }

    /** Today's count; a new day starts from 0. */
    synchronized int getCount() {
        SharedPreferences prefs = prefs();
        if (prefs == null || !today().equals(prefs.getString(KEY_DAY, ""))) {
            return 0;
        }
        return prefs.getInt(KEY_COUNT, 0);
    }

    /** The day's limit is the ad config's feed show time; none (0 or less) sets no limit. */
    public boolean getCanShowAd() {
        int limit = AdTool.getAdTool().getAdxManager().getFeedShowTime();
        // With a limit of 3, counts 0 to 2 allow an ad and 3 blocks it.
        return limit <= 0 || getCount() < limit;
    }
}
