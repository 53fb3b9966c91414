/*
 * Turns each item's cpm string into a double and orders by it, highest first. Sorting a list of
 * any mix of the listed ad types or waterfall sources puts the highest cpm at the front.
 */
package com.lannevel.union.sdk.utils;

import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;

import java.util.Comparator;

/** Orders ads, or waterfall sources, by their cpm, highest first. */
public class ComparatorSort implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        // Comparing second to first reverses the natural order. With cpms 1.0 (first) and 2.5
        // (second), Double.compare(2.5, 1.0) is positive, so 2.5 sorts first.
        return Double.compare(cpmOf(second), cpmOf(first));
    }

    static double cpmOf(Object item) {
        String cpm = null;
        if (item instanceof UnionRewardVideoAd) {
            cpm = ((UnionRewardVideoAd) item).getCpm();
        } else if (item instanceof UnionFullScreenVideoAd) {
            cpm = ((UnionFullScreenVideoAd) item).getCpm();
        } else if (item instanceof UnionInteractionAd) {
            cpm = ((UnionInteractionAd) item).getCpm();
        } else if (item instanceof UnionSplashAd) {
            cpm = ((UnionSplashAd) item).getCpm();
        } else if (item instanceof UnionFeedAd) {
            cpm = ((UnionFeedAd) item).getCpm();
        } else if (item instanceof UnionBannerAd) {
            cpm = ((UnionBannerAd) item).getCpm();
        } else if (item instanceof UnionDrawVideoAd) {
            cpm = ((UnionDrawVideoAd) item).getCpm();
        } else if (item instanceof AdSetting.Data.As.Wf.So) {
            cpm = ((AdSetting.Data.As.Wf.So) item).getCpm();
        }
        // A null cpm (also any unlisted type) throws NullPointerException and non-numeric text
        // throws NumberFormatException. Both are caught as 0, so such items sort after every
        // positive cpm.
        try {
            return Double.parseDouble(cpm);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
