/*
 * Picks which cached ad to hand back for a slot in six ad formats, and signals the outcome of the
 * pick to the rest of the SDK. The feed, interaction, splash and banner paths each merge two
 * per-slot caches into one list, sort it with ComparatorSort and treat index 0 as the winner and
 * index 1, when present, as the runner-up. Depending on how the winner's price compares with the
 * ADX average CPM, they call AdDispatcher's load and show methods or a per-network loader's win
 * and loss reports. The full-screen and reward paths instead weigh a caller-supplied ad against
 * the head of one cache and return a map of the winner and the ad it beat. All state lives in
 * static maps owned by AdPreloadManager and AdCacheSlots, which these methods both read and
 * shrink, so repeated calls for one slot see each other's removals and clears.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.cache.AdCacheSlots;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.NoahAdLoader;
import com.lannevel.union.sdk.adloader.XunmengAdLoader;
import com.lannevel.union.sdk.adloader.RewardVideoHelper;
import com.lannevel.union.sdk.adloader.UnionAdLoader;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless apart from two decoded key strings; every method is static and works directly on the
 * shared cache maps, with no locking in the shown code.
 */
public final class AdPicker {
	/**
	 * Map keys for the reward-video result, decoded once when the class loads; getRewardVideoAds
	 * puts the winning ad under primaryKey and the ad it beat under secondaryKey, while
	 * getFullScreenVideoAds decodes its keys inline on each call instead.
	 */
	public static String primaryKey = StringFog.decrypt(new byte[]{}, new byte[]{});
	public static String secondaryKey = StringFog.decrypt(new byte[]{}, new byte[]{});
	
	/**
	 * Returns the best feed ad for the slot, or null when nothing is cached or when a bidding
	 * entry does not beat the ADX average. The merged list holds feedAdCache2 entries, which are
	 * marked through AdCacheChecker first, plus feedAdCache entries. Dispatcher calls and
	 * consumption of the first feedAdCache entry happen only when feedAdCache2 has entries;
	 * otherwise the sorted head is returned through the fallback at the end.
	 */
	public static UnionFeedAd getFeedAd(long slotId) {
		List<UnionFeedAd> Ads = new ArrayList<>();
		try {
			Ads.clear();
			// The bidding cache is marked before its entries are copied, and only when the
			// validity check passes, so an invalid cache is neither marked nor merged.
			if (AdCacheChecker.hasValidFeedVideoAd(slotId)) {
				AdCacheChecker.markFeedBiddingAds(slotId);
				Ads.addAll(AdPreloadManager.feedAdCache2.get(slotId));
			}
			if (AdCacheChecker.hasValidFeedAd(slotId)) {
				Ads.addAll(AdPreloadManager.feedAdCache.get(slotId));
			}
			
			// ComparatorSort fixes the ranking; everything below treats index 0 as the ad to serve
			// and index 1 as the runner-up.
			Collections.sort(Ads, new ComparatorSort());
			// This log line reads both caches directly; if either get returns null the call
			// throws, the empty catch swallows it, and control jumps to the fallback after the try
			// block.
			BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache2.get(slotId).size() + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.feedAdCache.get(slotId).size());
			for (int index = 0; index < Ads.size(); index++) {
				BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().bidType
					+ StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().ecpmLevel + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).isValid());
			}
			
			if (Ads.size() > 0) {
				// The runner-up is what gets loaded through the dispatcher; with a single
				// candidate the head stands in for it.
				UnionFeedAd feedAd = Ads.get(0);
				if (Ads.size() >= 2) {
					feedAd = Ads.get(1);
				}
				// Only when the bidding cache has entries does the method signal the dispatcher;
				// with it empty, the method returns the head through the fallback below without
				// any dispatcher call.
				if (AdPreloadManager.feedAdCache2.containsKey(slotId)
						&& AdPreloadManager.feedAdCache2.get(slotId) != null
						&& AdPreloadManager.feedAdCache2.get(slotId).size() > 0) {

					// Both caches have entries: one dispatcher call per feedAdCache2 entry. For
					// example, with three bidding entries and a head whose bidType matches, index
					// 0 loads the runner-up and indexes 1 and 2 are reported through showFeedAd
					// with the head.
					if (AdPreloadManager.feedAdCache.get(slotId).size() != 0) {
						for (int index = 0; index < AdPreloadManager.feedAdCache2.get(slotId).size(); index++) {
							// The sdkName clause is not tied to index 0, so when the head's
							// sdkName matches, every iteration takes the load branch and no show
							// call is made.
							if ((index == 0 && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(Ads.get(0).getAdInfo().bidType)) || StringFog.decrypt(new byte[]{}, new byte[]{}).equals(Ads.get(0).getAdInfo().sdkName)) {
								BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
								AdDispatcher.loadFeedAd(slotId, feedAd);
							} else {
								BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
								AdDispatcher.showFeedAd(slotId, index, Ads.get(0));
							}
						}
					} else {
						// Only bidding ads are cached, so the first bidding entry must beat the
						// ADX average CPM for the slot to be served.
						double avgCPM = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
						// Fails when the bidding head's price is at or below the average, or when
						// the average is zero or negative; e.g. average 0 rejects even a price of
						// 50. Every bidding entry is then reported with the bidding head and the
						// method returns null although ads exist.
						if (!(Double.parseDouble(AdPreloadManager.feedAdCache2.get(slotId).get(0).getCpm()) > avgCPM) || !(avgCPM > 0)) {
							BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
							for (int index = 0; index < AdPreloadManager.feedAdCache2.get(slotId).size(); index++) {
								AdDispatcher.showFeedAd(slotId, index, AdPreloadManager.feedAdCache2.get(slotId).get(0));
							}
							return null;
						}

						// The bidding head won against the average: index 0 loads the runner-up,
						// each later index is reported through showFeedAd with the bidding head.
						for (int i = 0; i < AdPreloadManager.feedAdCache2.get(slotId).size(); i++) {
							if (i == 0) {
								BLogger.d(StringFog.decrypt(new byte[]{24, -117, 9, -107, 11, -113, 8, -114, 18, -122, 2, -115}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
								AdDispatcher.loadFeedAd(slotId, feedAd);
							} else {
								BLogger.d(StringFog.decrypt(new byte[]{94, 2, 79, 28, 77, 6, 78, 7, 84, 15, 68, 4}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
								AdDispatcher.showFeedAd(slotId, i, AdPreloadManager.feedAdCache2.get(slotId).get(0));
							}
						}
					}

					// When the served head's bidType matches the decoded marker, the first
					// feedAdCache entry is dropped from the shared cache before the head is
					// returned.
					if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(Ads.get(0).getAdInfo().bidType) && AdPreloadManager.feedAdCache.containsKey(slotId) && AdPreloadManager.feedAdCache.get(slotId) != null && AdPreloadManager.feedAdCache.get(slotId).size() > 0) {
						AdPreloadManager.feedAdCache.get(slotId).remove(0);
					}
					return Ads.get(0);
				}
			}
		} catch (Exception e) {
		}
		// Fallback reached when the list is empty, the bidding cache is empty, or an exception was
		// swallowed; it applies the same removal rule and returns the head, or null for an empty
		// list.
		if (Ads.size() > 0 && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(Ads.get(0).getAdInfo().bidType) && AdPreloadManager.feedAdCache.containsKey(slotId) && AdPreloadManager.feedAdCache.get(slotId) != null && AdPreloadManager.feedAdCache.get(slotId).size() > 0) {
			AdPreloadManager.feedAdCache.get(slotId).remove(0);
		}
		if (Ads.size() > 0) return Ads.get(0);
		return null;
	}
	
	/**
	 * Returns the best interaction ad for the slot, or null; same flow as getFeedAd but over
	 * interactionAdCache2 and interactionAdCache, and the load branch depends only on index 0 and
	 * the head's bidType. Gathering and choosing run in separate try blocks, so a failure while
	 * merging still leaves the partly filled list to be chosen from.
	 */
	public static UnionInteractionAd getInteractionAd(long slotId) {
		List<UnionInteractionAd> Ads = new ArrayList<>();
		try {
			Ads.clear();
			if (AdCacheChecker.hasValidInterAd(slotId)) {
				AdCacheChecker.markInterBiddingAds(slotId);
				Ads.addAll(AdPreloadManager.interactionAdCache2.get(slotId));
				BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache2.get(slotId).size());
			}
			// The non-bidding interaction cache is merged when hasValidRewardBiddingAd passes for
			// the slot.
			if (AdCacheChecker.hasValidRewardBiddingAd(slotId)) {
				Ads.addAll(AdPreloadManager.interactionAdCache.get(slotId));
				BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache.get(slotId).size());
			}
			
			Collections.sort(Ads, new ComparatorSort());
			BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.size());
			for (int index = 0; index < Ads.size(); index++) {
				BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{})
						+ Ads.get(index).getAdInfo().bidType + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().ecpmLevel + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).isValid());
			}
		} catch (Exception e) {
		}
		
		// Runs even if the gathering block threw, using whatever entries reached the list before
		// the failure.
		try {
			if (Ads.size() > 0) {
				UnionInteractionAd interactionAd = Ads.get(0);
				if (Ads.size() >= 2) interactionAd = Ads.get(1);
				if (AdPreloadManager.interactionAdCache2.containsKey(slotId)
						&& AdPreloadManager.interactionAdCache2.get(slotId) != null
						&& AdPreloadManager.interactionAdCache2.get(slotId).size() > 0) {
					// Reads interactionAdCache for the slot without a null check; a missing entry
					// throws into the catch below, which logs the message and falls through to the
					// fallback.
					if (AdPreloadManager.interactionAdCache.get(slotId).size() != 0) {
						for (int i = 0; i < AdPreloadManager.interactionAdCache2.get(slotId).size(); i++) {
							// Only index 0 with a matching head bidType loads the runner-up; every
							// other index is reported through showInteractionAd with the head.
							if (i == 0 && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(Ads.get(0).getAdInfo().bidType)) {
								BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
								AdDispatcher.loadInteractionAd(slotId, interactionAd);
							} else {
								BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
								AdDispatcher.showInteractionAd(slotId, i, Ads.get(0));
							}
						}
					} else {
						double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
						// Both conditions must hold: the bidding head's price above the ADX
						// average and the average itself positive; e.g. price 12 against average 8
						// passes, price 12 against average 0 does not.
						if (Double.parseDouble(AdPreloadManager.interactionAdCache2.get(slotId).get(0).getCpm()) > avgCpm && avgCpm > 0) {
							BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm);
							for (int i = 0; i < AdPreloadManager.interactionAdCache2.get(slotId).size(); i++) {
								if (i == 0)
									AdDispatcher.loadInteractionAd(slotId, interactionAd);
								else
									AdDispatcher.showInteractionAd(slotId, i, AdPreloadManager.interactionAdCache2.get(slotId).get(0));
							}
						} else {
							BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.interactionAdCache2.get(slotId).get(0).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCpm);
							for (int i = 0; i < AdPreloadManager.interactionAdCache2.get(slotId).size(); i++) {
								AdDispatcher.showInteractionAd(slotId, i, AdPreloadManager.interactionAdCache2.get(slotId).get(0));
							}
							// No non-bidding ad exists and the bidding head did not beat the
							// average, so nothing is served even though the list is non-empty.
							return null;
						}
					}
					
					BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(0).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(0).getAdInfo().sdkName);
					// Same consumption rule as the feed path: a matching bidType removes the first
					// interactionAdCache entry before the head is returned.
					if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(Ads.get(0).getAdInfo().bidType) && AdPreloadManager.interactionAdCache.containsKey(slotId)
							&& AdPreloadManager.interactionAdCache.get(slotId) != null && AdPreloadManager.interactionAdCache.get(slotId).size() > 0) {
						AdPreloadManager.interactionAdCache.get(slotId).remove(0);
					}
					return Ads.get(0);
				}
			}
		} catch (Exception e) {
			BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
		}
		
		// Fallback for an empty bidding cache or a caught exception; returns the sorted head after
		// the same removal rule.
		if (Ads.size() > 0 && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(Ads.get(0).getAdInfo().bidType) && AdPreloadManager.interactionAdCache.containsKey(slotId)
				&& AdPreloadManager.interactionAdCache.get(slotId) != null && AdPreloadManager.interactionAdCache.get(slotId).size() > 0) {
			AdPreloadManager.interactionAdCache.get(slotId).remove(0);
		}
		if (Ads.size() > 0) return Ads.get(0);
		return null;
	}
	
	/**
	 * With hasBiddingToShow true, sends loss reports for every bsoSplashAdCache entry against the
	 * head and returns null on every path. With it false, sends one win report or a loss report
	 * per bsoSplashAdCache entry, clears that cache for the slot and returns the head. Each report
	 * goes to the loader whose decoded name matches the entry's sdkName.
	 */
	public static UnionSplashAd getSplashAd(long slotId, boolean hasBiddingToShow) {
		List<UnionSplashAd> Ads = new ArrayList<>();
		try {
			// The bidding splash cache is gated by hasValidDrawAd and the non-bidding one by
			// hasValidPoolAd; unlike the other pickers, neither cache is marked here.
			if (AdCacheChecker.hasValidDrawAd(slotId)) {
				Ads.addAll(AdPreloadManager.bsoSplashAdCache.get(slotId));
			}
			if (AdCacheChecker.hasValidPoolAd(slotId)) {
				Ads.addAll(AdPreloadManager.splashAdCache.get(slotId));
			}
			
			Collections.sort(Ads, new ComparatorSort());
			BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.size());
			for (int index = 0; index < Ads.size(); index++) {
				BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().bidType);
			}
		} catch (Exception e) {
		}
		try {
			if (hasBiddingToShow) {
				// With no candidates this get throws; the catch logs it and the final check
				// returns null because hasBiddingToShow is true.
				UnionSplashAd Ad2 = Ads.get(0);
				// The value saved here is read from sdkVersion, which this method parses as a
				// price, and is restored into the same field after the report loop.
				String cpm = Ad2.getAdInfo().sdkVersion;
				// A lone candidate gets its price raised before the losses are reported
				if (Ads.size() == 1) {
					Ad2.getAdInfo().sdkVersion = (Double.parseDouble(Ad2.getAdInfo().sdkVersion) * 1.3) + "";
				}
				// The containsKey test is part of the loop condition, so a slot with no bidding
				// entry runs zero iterations instead of failing on get.
				for (int index = 0; AdPreloadManager.bsoSplashAdCache.containsKey(slotId) && index < AdPreloadManager.bsoSplashAdCache.get(slotId).size(); index++) {
					// Each branch compares the entry's sdkName with one decoded name and calls
					// that network's loss reporter with Ad2 as the winning ad; an entry matching
					// no name gets no report.
					if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
						GdtAdLoader.reportLoss(slotId, Ad2, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
					} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
						CsjAdLoader.reportLoss(slotId, Ad2, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
					} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
						KuaishouAdLoader.reportBidFailed(slotId, Ad2, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
					} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
						AdLoader.reportBiddingFailure(slotId, Ad2, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
					} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
						UnionAdLoader.reportLoss(slotId, Ad2, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
					} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
						RewardVideoHelper.reportLoss(slotId, Ad2, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
					} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
						XunmengAdLoader.reportLoss(slotId, Ad2, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
					} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
						NoahAdLoader.reportLoss(slotId, Ad2, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
					}
				}
				Ad2.getAdInfo().sdkVersion = cpm; // the cached ad keeps its own price
				BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(0).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(0).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + hasBiddingToShow);
				// The bidding-to-show path only reports outcomes; the caller gets null, and
				// neither cache is cleared or shrunk here.
				return null;
			} else if (Ads.size() > 0) {
				// Runner-up passed to win reports; with a single candidate the head is used.
				UnionSplashAd Ad2 = Ads.get(0);
				if (Ads.size() >= 2) {
					Ad2 = Ads.get(1);
				}
				
				for (int index = 0; AdPreloadManager.bsoSplashAdCache.containsKey(slotId) && index < AdPreloadManager.bsoSplashAdCache.get(slotId).size(); index++) {
					// Only index 0 can produce a win report, and only when the head's bidType
					// matches the marker; every other entry is reported as a loss against the
					// head.
					if (index == 0 && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(Ads.get(0).getAdInfo().bidType)) {
						if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							GdtAdLoader.reportWin(slotId, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index), Ad2);
						} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							CsjAdLoader.reportBidding(slotId, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index), Ad2);
						} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							KuaishouAdLoader.reportBidEcpm(slotId, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index), Ad2);
						} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							AdLoader.reportBiddingSuccess(slotId, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index), Ad2);
						} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							UnionAdLoader.reportWin(slotId, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index), Ad2);
						} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							RewardVideoHelper.reportWin(slotId, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index), Ad2);
						} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							NoahAdLoader.reportWin(slotId, AdPreloadManager.bsoSplashAdCache.get(slotId).get(index), Ad2);
						}
					} else {
						// Loss reports name the head as the winner, while the win reports above
						// pass the runner-up as the second argument.
						if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							GdtAdLoader.reportLoss(slotId, Ads.get(0), AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
						} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							CsjAdLoader.reportLoss(slotId, Ads.get(0), AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
						} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							KuaishouAdLoader.reportBidFailed(slotId, Ads.get(0), AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
						} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							AdLoader.reportBiddingFailure(slotId, Ads.get(0), AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
						} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							UnionAdLoader.reportLoss(slotId, Ads.get(0), AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
						} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							RewardVideoHelper.reportLoss(slotId, Ads.get(0), AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
						} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							XunmengAdLoader.reportLoss(slotId, Ads.get(0), AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
						} else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(AdPreloadManager.bsoSplashAdCache.get(slotId).get(index).getAdInfo().sdkName)) {
							NoahAdLoader.reportLoss(slotId, Ads.get(0), AdPreloadManager.bsoSplashAdCache.get(slotId).get(index));
						}
					}
				}
				BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(0).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(0).getAdInfo().sdkName);
				// The bidding cache for the slot is emptied after reporting; the head already sits
				// in the local list, so it can still be returned.
				if (AdPreloadManager.bsoSplashAdCache.containsKey(slotId)) AdPreloadManager.bsoSplashAdCache.get(slotId).clear();
				// Removes the first splashAdCache entry when the head's bidType matches the
				// marker, as in the other pickers.
				if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(Ads.get(0).getAdInfo().bidType) && AdPreloadManager.splashAdCache.containsKey(slotId)
						&& AdPreloadManager.splashAdCache.get(slotId) != null && AdPreloadManager.splashAdCache.get(slotId).size() > 0) {
					AdPreloadManager.splashAdCache.get(slotId).remove(0);
				}
				return Ads.get(0);
			}
		} catch (Exception e) {
			BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
		}
		
		// Reached after a caught exception or an empty list; the head is returned only outside the
		// bidding-to-show mode.
		if (Ads.size() > 0 && !hasBiddingToShow) return Ads.get(0);
		return null;
	}
	
	
	/**
	 * Decides between the caller's ad and the head of fullScreenVideoAdCache and returns them in a
	 * map. Prices for both are parsed from adInfo.sdkVersion; the cached head wins against a
	 * non-null Ad by pricing higher, or against a null Ad by beating a positive ADX average.
	 * Otherwise every cache index is reported with the caller's ad and the map holds only that ad.
	 */
	public static Map<String, UnionFullScreenVideoAd> getFullScreenVideoAds(long slotId, UnionFullScreenVideoAd Ad) {
		Map<String, UnionFullScreenVideoAd> adResult = new HashMap<>();
		// Default for the beaten ad; it is replaced by the second cache entry when that entry
		// outbids the reference price.
		UnionFullScreenVideoAd loseAd = Ad;
		try {
			if (AdCacheChecker.hasValidFullScreenAd(slotId)) {
				// Marking happens before any comparison, so the bidding entries are marked even if
				// the caller's ad ends up winning.
				AdCacheChecker.markFullScreenBiddingAds(slotId);
				// Cache head beats the caller's ad; e.g. head priced 30 against Ad at 10 takes
				// this branch, while 10 against 10 does not.
				if (Ad != null && AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0) != null
						&& Double.parseDouble(AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().sdkVersion)
						> Double.parseDouble(Ad.getAdInfo().sdkVersion)) {
					BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ad.getAdInfo().ecpm);
					double avgCPM = Double.parseDouble(Ad.getAdInfo().sdkVersion);
					// Choosing the beaten ad: with Ad at 10 and a cache of prices 30 then 20, the
					// 20 entry becomes loseAd; with 30 then 5, the caller's ad stays loseAd.
					if (AdPreloadManager.fullScreenVideoAdCache.get(slotId).size() >= 2 && avgCPM < Double.parseDouble(AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(1).getAdInfo().sdkVersion)) {
						loseAd = AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(1);
					}
					if (AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo() != null) {
						// Index 0 is the winner and is skipped; each later index is reported
						// through showFullScreenVideoAd with the cache head.
						for (int index = 0; index < AdPreloadManager.fullScreenVideoAdCache.get(slotId).size(); index++) {
							if (index != 0) {
								BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
								AdDispatcher.showFullScreenVideoAd(slotId, index, AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0));
							}
						}
					}
					BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
							+ AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{})
							+ AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{})
							+ AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{})
							+ AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().bidType);
					// The winning cached ad's bidType is overwritten with a decoded value before
					// it is returned, changing the shared cache entry itself.
					AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().bidType = StringFog.decrypt(new byte[]{}, new byte[]{});
					// The winner and the beaten ad go under two keys decoded on each call.
					adResult.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0));
					adResult.put(StringFog.decrypt(new byte[]{}, new byte[]{}), loseAd);
					
					return adResult;
				} else {
					// Reached when Ad is non-null but not outbid, or when Ad is null; only the
					// null case can still pick the cache head here.
					double avgCPM = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
					BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCPM + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().ecpm);
					// With no caller ad the cache head must beat a positive ADX average; e.g.
					// average 6 and head 9 passes, average 0 fails.
					if (Ad == null && AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0) != null && Double.parseDouble(AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().sdkVersion) > avgCPM && avgCPM > 0) {
						// Same second-entry rule, measured against the average; if the second
						// entry does not clear it, loseAd stays null because Ad is null.
						if (AdPreloadManager.fullScreenVideoAdCache.get(slotId).size() >= 2 && avgCPM < Double.parseDouble(AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(1).getAdInfo().sdkVersion)) {
							loseAd = AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(1);
						}
						for (int i = 0; i < AdPreloadManager.fullScreenVideoAdCache.get(slotId).size(); i++) {
							if (i != 0) {
								BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
								AdDispatcher.showFullScreenVideoAd(slotId, i, AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0));
							}
						}
						
						BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{})
								+ AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{})
								+ AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().bidType);
						AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0).getAdInfo().bidType = StringFog.decrypt(new byte[]{}, new byte[]{});
						adResult.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AdPreloadManager.fullScreenVideoAdCache.get(slotId).get(0));
						adResult.put(StringFog.decrypt(new byte[]{}, new byte[]{}), loseAd);
						
						return adResult;
					}
				}
				// Falling through means the caller's ad, possibly null, is kept, and every cache
				// index, including index 0, is reported with it.
				if (Ad == null) {
					BLogger.d(StringFog.decrypt(new byte[]{-65, 80, -82, 78, -84, 68, -90, 93, -75, 93, -91, 86}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
				} else {
					BLogger.d(StringFog.decrypt(new byte[]{94, 124, 79, 98, 77, 104, 71, 113, 84, 113, 68, 122}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Ad.getAdInfo().ecpm);
				}
				for (int index = 0; index < AdPreloadManager.fullScreenVideoAdCache.get(slotId).size(); index++) {
					BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					AdDispatcher.showFullScreenVideoAd(slotId, index, Ad);
				}
			}
		} catch (Exception e) {
			BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
		}
		
		// Every fall-through or exception path returns a map holding just the caller's ad under
		// one decoded key.
		adResult.put(StringFog.decrypt(new byte[]{}, new byte[]{}), Ad);
		return adResult;
	}
	
	/**
	 * Same decision as getFullScreenVideoAds, but the cache head's price comes from getCpm(),
	 * pending ads are first moved into the sorted cache, and a caller ad whose getCpm() equals a
	 * decoded marker is priced against the ADX lowest CPM. The winner goes under primaryKey and
	 * the beaten ad under secondaryKey.
	 */
	public static Map<String, UnionRewardVideoAd> getRewardVideoAds(long slotId, UnionRewardVideoAd Ad) {
		Map<String, UnionRewardVideoAd> adResult = new HashMap<>();
		UnionRewardVideoAd loseAd = Ad;
		try {
			if (AdCacheChecker.hasValidAnyAd(slotId)) {
				// Move the pending ads into the sorted reward cache
				if (AdPreloadManager.rewardVideoAdStore.containsKey(slotId) && AdPreloadManager.rewardVideoAdStore.get(slotId) != null
						&& AdPreloadManager.rewardVideoAdStore.get(slotId).size() > 0) {
					BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdStore.get(slotId).size());
					// Copies the pending entries into a new list so that clearing the store below
					// does not empty what was just added to the cache.
					ArrayList<UnionRewardVideoAd> adList = new ArrayList<>(AdPreloadManager.rewardVideoAdStore.get(slotId));
					if (AdPreloadManager.rewardVideoAdCache.containsKey(slotId) && AdPreloadManager.rewardVideoAdCache.get(slotId) != null) {
						AdPreloadManager.rewardVideoAdCache.get(slotId).addAll(adList);
					} else {
						AdPreloadManager.rewardVideoAdCache.put(slotId, adList);
					}
					// Re-sorting after the merge keeps index 0 as the best entry for the
					// comparisons below.
					Collections.sort(AdPreloadManager.rewardVideoAdCache.get(slotId), new ComparatorSort());
					BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdCache.get(slotId).size());
					AdPreloadManager.rewardVideoAdStore.get(slotId).clear();
				}
				// Called after the merge, so it sees the cache including the ads just moved in.
				AdCacheChecker.reportBiddingAds(slotId);
				// The cache head's price comes from getCpm() while the caller's price comes from
				// sdkVersion; e.g. head 15 against Ad at 10 takes this branch.
				if (Ad != null && AdPreloadManager.rewardVideoAdCache.get(slotId).get(0) != null
						&& Double.parseDouble(AdPreloadManager.rewardVideoAdCache.get(slotId).get(0).getCpm())
						> Double.parseDouble(Ad.getAdInfo().sdkVersion)) {
					double avgCPM = Double.parseDouble(Ad.getAdInfo().sdkVersion);
					boolean needShow = true;
					// For a caller ad whose getCpm() equals the decoded marker, the floor becomes
					// the ADX lowest CPM instead of the ad's own price.
					if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(Ad.getCpm())) {
						int lowestPrice = AdTool.getAdTool().getAdxManager().getLowestCpm(slotId);
						// A floor above 1 that the head beats keeps the cached head; e.g. floor 5,
						// head 8 serves the head with 5 as reference. A floor of 0 or 1, or a head
						// at or below it, sets needShow false.
						if (lowestPrice > 1 && Double.parseDouble(AdPreloadManager.rewardVideoAdCache.get(slotId).get(0).getCpm()) > lowestPrice) {
							needShow = true;
							avgCPM = lowestPrice;
							BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lowestPrice);
						} else {
							needShow = false;
							BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + lowestPrice);
						}
					}
					
					// The second entry becomes the beaten ad only when it outbids the reference
					// price, which may now be the lowest CPM rather than the caller's price.
					if (AdPreloadManager.rewardVideoAdCache.get(slotId).size() >= 2 && avgCPM < Double.parseDouble(AdPreloadManager.rewardVideoAdCache.get(slotId).get(1).getAdInfo().sdkVersion)) {
						loseAd = AdPreloadManager.rewardVideoAdCache.get(slotId).get(1);
					}
					// Without needShow the caller's ad is kept and every index, 0 included, is
					// reported with it.
					if (!needShow) {
						BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
						for (int index = 0; index < AdPreloadManager.rewardVideoAdCache.get(slotId).size(); index++) {
							AdDispatcher.showRewardVideoAd(slotId, index, Ad);
						}
						
						adResult.put(primaryKey, Ad);
						return adResult;
					}
					if (AdPreloadManager.rewardVideoAdCache.get(slotId).get(0).getAdInfo() != null) {
						// The winning entry is flagged as the bid winner and its requestTime field
						// is given the slot id.
						AdPreloadManager.rewardVideoAdCache.get(slotId).get(0).getAdInfo().isBidWinner = true;
						AdPreloadManager.rewardVideoAdCache.get(slotId).get(0).getAdInfo().requestTime = slotId;
						for (int index = 0; index < AdPreloadManager.rewardVideoAdCache.get(slotId).size(); index++) {
							if (index != 0) {
								AdDispatcher.showRewardVideoAd(slotId, index, AdPreloadManager.rewardVideoAdCache.get(slotId).get(0));
							}
						}
					}
					BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdCache.get(slotId).get(0).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ad.getCpm());
					BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
					// As in the full-screen path, the shared cache entry's bidType is overwritten
					// before it is returned.
					AdPreloadManager.rewardVideoAdCache.get(slotId).get(0).getAdInfo().bidType = StringFog.decrypt(new byte[]{}, new byte[]{});
					adResult.put(primaryKey, AdPreloadManager.rewardVideoAdCache.get(slotId).get(0));
					adResult.put(secondaryKey, loseAd);
					
					return adResult;
				} else {
					double avgCPM = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
					// No caller ad: the cache head must beat a positive ADX average, as in the
					// full-screen path.
					if (Ad == null && AdPreloadManager.rewardVideoAdCache.get(slotId).get(0) != null && Double.parseDouble(AdPreloadManager.rewardVideoAdCache.get(slotId).get(0).getCpm()) > avgCPM && avgCPM > 0) {
						BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCPM);
						for (int index = 0; index < AdPreloadManager.rewardVideoAdCache.get(slotId).size(); index++) {
							if (index != 0)
								AdDispatcher.showRewardVideoAd(slotId, index, AdPreloadManager.rewardVideoAdCache.get(slotId).get(0));
						}
						
						BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdPreloadManager.rewardVideoAdCache.get(slotId).get(0).getCpm() + StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCPM);
						AdPreloadManager.rewardVideoAdCache.get(slotId).get(0).getAdInfo().bidType = StringFog.decrypt(new byte[]{}, new byte[]{});
						adResult.put(primaryKey, AdPreloadManager.rewardVideoAdCache.get(slotId).get(0));
						// Here the beaten ad is the caller's ad, which is null on this path, not
						// the second cache entry.
						adResult.put(secondaryKey, Ad);
						
						return adResult;
					}
				}
				if (Ad == null) {
					BLogger.d(StringFog.decrypt(new byte[]{20, 81, 5, 79, 3, 89, 5, 84, 8, 94, 6, 79, 13, 95, 6}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
				} else {
					BLogger.d(StringFog.decrypt(new byte[]{-54, 39, -37, 57, -35, 47, -37, 34, -42, 40, -40, 57, -45, 41, -40}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
				}
				// Fall-through: the caller's ad is kept and reported once per cache index.
				for (int index = 0; index < AdPreloadManager.rewardVideoAdCache.get(slotId).size(); index++) {
					AdDispatcher.showRewardVideoAd(slotId, index, Ad);
				}
			}
		} catch (Exception e) {
			BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
		}
		
		// Any fall-through or caught exception yields a map with only the caller's ad under
		// primaryKey.
		adResult.put(primaryKey, Ad);
		return adResult;
	}
	
	/**
	 * Returns the best banner ad for the slot, or null; same flow as getInteractionAd, but both
	 * caches live in AdCacheSlots.
	 */
	public static UnionBannerAd getBannerAd(long slotId) {
		List<UnionBannerAd> Ads = new ArrayList<>();
		try {
			Ads.clear();
			// bannerAdCache2 is gated by hasValidSlotMapAd and marked before its entries are
			// merged; bannerAdCache is gated by hasValidBannerAd.
			if (AdCacheChecker.hasValidSlotMapAd(slotId)) {
				AdCacheChecker.markBannerBiddingAds(slotId);
				Ads.addAll(AdCacheSlots.bannerAdCache2.get(slotId));
				BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).size());
			}
			if (AdCacheChecker.hasValidBannerAd(slotId)) {
				Ads.addAll(AdCacheSlots.bannerAdCache.get(slotId));
				BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache.get(slotId).size());
			}
			
			
			Collections.sort(Ads, new ComparatorSort());
			BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.size());
			for (int index = 0; index < Ads.size(); index++) {
				BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{})
						+ Ads.get(index).getAdInfo().bidType + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).getAdInfo().ecpmLevel + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(index).isValid());
			}
		} catch (Exception e) {
		}
		
		// Runs even after a failure while merging, choosing from the entries already in the list.
		try {
			if (Ads.size() > 0) {
				UnionBannerAd Ad2 = Ads.get(0);
				if (Ads.size() >= 2) Ad2 = Ads.get(1);
				if (AdCacheSlots.bannerAdCache2.containsKey(slotId)
						&& AdCacheSlots.bannerAdCache2.get(slotId) != null
						&& AdCacheSlots.bannerAdCache2.get(slotId).size() > 0) {
					// Reads bannerAdCache for the slot without a null check; a missing entry
					// throws into the catch, which logs and falls through to the fallback.
					if (AdCacheSlots.bannerAdCache.get(slotId).size() != 0) {
						for (int i = 0; i < AdCacheSlots.bannerAdCache2.get(slotId).size(); i++) {
							if (i == 0 && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(Ads.get(0).getAdInfo().bidType)) {
								AdDispatcher.loadBannerAd(slotId, Ad2);
							} else {
								AdDispatcher.showBannerAd(slotId, i, Ads.get(0));
							}
						}
					} else {
						double avgCPM = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);
						// Serving needs the first bidding banner's price above a positive ADX
						// average; otherwise every bidding index is reported with it and null is
						// returned.
						if (Double.parseDouble(AdCacheSlots.bannerAdCache2.get(slotId).get(0).getCpm()) > avgCPM && avgCPM > 0) {
							BLogger.d(StringFog.decrypt(new byte[]{-74, 65, -89, 95, -95, 65, -83, 78, -90, 82, -68, 76, -84, 71}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCPM);
							for (int i = 0; i < AdCacheSlots.bannerAdCache2.get(slotId).size(); i++) {
								if (i == 0)
									AdDispatcher.loadBannerAd(slotId, Ad2);
								else
									AdDispatcher.showBannerAd(slotId, i, AdCacheSlots.bannerAdCache2.get(slotId).get(0));
							}
						} else {
							BLogger.d(StringFog.decrypt(new byte[]{-18, -22, -1, -12, -7, -22, -11, -27, -2, -7, -28, -25, -12, -20}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().sdkName + StringFog.decrypt(new byte[]{}, new byte[]{}) + AdCacheSlots.bannerAdCache2.get(slotId).get(0).getAdInfo().adUnitId + StringFog.decrypt(new byte[]{}, new byte[]{}) + avgCPM);
							for (int i = 0; i < AdCacheSlots.bannerAdCache2.get(slotId).size(); i++) {
								AdDispatcher.showBannerAd(slotId, i, AdCacheSlots.bannerAdCache2.get(slotId).get(0));
							}
							return null;
						}
					}
					
					BLogger.d(StringFog.decrypt(new byte[]{-121, -124, -106, -102, -112, -124, -100, -117, -105, -105, -115, -119, -99, -126}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(0).getAdInfo().ecpm + StringFog.decrypt(new byte[]{}, new byte[]{}) + Ads.get(0).getAdInfo().sdkName);
					// A matching head bidType consumes the first bannerAdCache entry before the
					// head is returned.
					if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(Ads.get(0).getAdInfo().bidType) && AdCacheSlots.bannerAdCache.containsKey(slotId)
							&& AdCacheSlots.bannerAdCache.get(slotId) != null && AdCacheSlots.bannerAdCache.get(slotId).size() > 0) {
						AdCacheSlots.bannerAdCache.get(slotId).remove(0);
					}
					return Ads.get(0);
				}
			}
		} catch (Exception e) {
			BLogger.e(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
		}
		
		// Fallback for an empty bidding cache or a caught exception; same removal rule, then the
		// sorted head or null.
		if (Ads.size() > 0 && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(Ads.get(0).getAdInfo().bidType) && AdCacheSlots.bannerAdCache.containsKey(slotId)
				&& AdCacheSlots.bannerAdCache.get(slotId) != null && AdCacheSlots.bannerAdCache.get(slotId).size() > 0) {
			AdCacheSlots.bannerAdCache.get(slotId).remove(0);
		}
		if (Ads.size() > 0) return Ads.get(0);
		return null;
	}
}
