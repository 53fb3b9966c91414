/*
 * Comparator that sorts full-screen video ads so the one with the highest cpm comes first.
 */
package com.lannevel.union.sdk.utils;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;

import java.util.Comparator;

/** Orders full-screen videos by their cpm, highest first. */
public class FullComparatorSort implements Comparator<UnionFullScreenVideoAd> {
    @Override
    public int compare(UnionFullScreenVideoAd first, UnionFullScreenVideoAd second) {
        // Swapping the arguments reverses the natural order, so cpm 3.0 sorts ahead of cpm 1.5.
        return Double.compare(ComparatorSort.cpmOf(second), ComparatorSort.cpmOf(first));
    }
}
