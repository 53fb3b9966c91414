/*
 * Works through an ordered list of backup ad networks for a reward-video slot, trying one network
 * per request. The constructor gets the list from the ADX manager. loadAd and onPlayFinish remove
 * the head entry, log it and pass it to dispatchLoad, which posts work to the main thread that
 * sets the slot's ids and calls the matching network loader. onVideoReady can replace the list,
 * drop networks the manager reports as unsupported, and store a ready ad that one dispatch branch
 * delivers instead of loading. onError and isExhausted treat a missing slot, reward listener or
 * list, or an empty list, as the end of the chain.
 */
package com.lannevel.union.sdk.loader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdRequest;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.XunmengAdLoader;
import com.lannevel.union.sdk.adloader.RewardAdLoader;
import com.lannevel.union.sdk.adloader.RewardVideoHelper;
import com.lannevel.union.sdk.adloader.UnionAdLoader;
import com.lannevel.union.sdk.adloader.LiquidAdLoader;

import java.util.List;

/**
 * Reward video ad loader
 */
public final class RewardVideoAdLoader implements AdLoadStep {
    /**
     * Incremented once for each attempt dispatched by loadAd or onPlayFinish.
     */
    private int attemptCount = 0;
    /**
     * Consumed from the front: each attempt removes the entry it uses.
     */
    private List<String> backupSdks;
    /**
     * Request shared by most network loaders; dispatchLoad rewrites pageUrl and isBidding before
     * every attempt.
     */
    AdRequest listener;
    /**
     * Ready ad stored by onVideoReady; the case-insensitive branch of dispatchLoad delivers it
     * directly while it is non-null.
     */
    UnionRewardVideoAd rewardAd;
    UnionAdSlot slot;
    private Handler handler;

    public RewardVideoAdLoader(UnionAdSlot unionAdSlot, AdRequest listener, String sdk) {
        this.listener = listener;
        this.slot = unionAdSlot;
        // If this returns null, loadAd, onPlayFinish and isExhausted treat the chain as finished
        // until onVideoReady supplies a list.
        backupSdks = AdTool.getAdTool().getAdxManager().getBackupSdkList(sdk);
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The load runs later on the main thread, so this method returns before any network loader is
     * called.
     */
    private void dispatchLoad(final String requestAdSdk, final String event) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // Set before posting, so the loader sees the current event and a non-bidding request when
        // the Runnable runs.
        listener.pageUrl = event;
        listener.isBidding = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Branches are tried in order with exact matches, except one case-insensitive
                // check; a name that matches none falls through to the same loader as this first
                // branch.
                if (StringFog.decrypt(new byte[] {}, new byte[] {}).equals(requestAdSdk)) {
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(),
                            StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {})));
                    CsjAdLoader.loadRewardVideo(slot, listener);
                } else if (StringFog.decrypt(new byte[] {}, new byte[] {}).equals(requestAdSdk)) {
                    // Only some branches set an app id; the others leave the slot's existing app
                    // id in place.
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[] {}, new byte[] {})));
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(),
                            StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {})));
                    // Only this branch also sets the slot type.
                    slot.setSlotType(AdTool.getAdTool().getAdxManager().getSlotType(slot.getSlotId(),
                            StringFog.decrypt(new byte[] {}, new byte[] {})));
                    GdtAdLoader.loadRewardVideo(slot, listener);
                } else if (StringFog.decrypt(new byte[] {}, new byte[] {}).equals(requestAdSdk)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[] {}, new byte[] {})));
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(),
                            StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {})));
                    KuaishouAdLoader.loadRewardVideoAd(slot, listener);
                } else if (StringFog.decrypt(new byte[] {}, new byte[] {}).equals(requestAdSdk)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[] {}, new byte[] {})));
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(),
                            StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {})));
                    UnionAdLoader.loadRewardVideoAd(slot, listener);
                } else if (StringFog.decrypt(new byte[] {}, new byte[] {}).equals(requestAdSdk)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[] {}, new byte[] {})));
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(),
                            StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {})));
                    RewardVideoHelper.loadAd(slot, listener);
                } else if (StringFog.decrypt(new byte[] {}, new byte[] {}).equals(requestAdSdk)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[] {}, new byte[] {})));
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(),
                            StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {})));
                    // This loader receives the reward listener and this step, so it can report
                    // back through the step's callbacks rather than through the AdRequest.
                    RewardAdLoader.loadRewardAd(slot, listener.rewardListener, RewardVideoAdLoader.this, event, false);
                } else if (StringFog.decrypt(new byte[] {}, new byte[] {}).equals(requestAdSdk)) {
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(),
                            StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {})));
                    AdLoader.loadRewardVideo(slot, listener);
                } else if (StringFog.decrypt(new byte[] {}, new byte[] {}).equals(requestAdSdk)) {
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(),
                            StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {})));
                    XunmengAdLoader.loadRewardAd(slot, listener.rewardListener, RewardVideoAdLoader.this, event, false);
                } else if (StringFog.decrypt(new byte[] {}, new byte[] {}).equalsIgnoreCase(requestAdSdk)) {
                    // Uses the ad stored by onVideoReady; nothing here clears it, so a later
                    // dispatch to the same name delivers it again.
                    if (rewardAd != null) {
                        Log.d(StringFog.decrypt(new byte[] {}, new byte[] {}),
                                StringFog.decrypt(new byte[] {}, new byte[] {}));
                        listener.rewardListener.onLoad(rewardAd);
                    } else {
                        // With no stored ad, this loader is asked to fetch one and is given this
                        // step for callbacks.
                        LiquidAdLoader.loadRewardVideoAd(slot, StringFog.decrypt(new byte[] {}, new byte[] {}),
                                listener.rewardListener, RewardVideoAdLoader.this, false);
                    }
                } else {
                    // Fallback for any unmatched name.
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(),
                            StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {})));
                    CsjAdLoader.loadRewardVideo(slot, listener);
                }
            }
        });
    }

    @Override public final void loadAd(String event) {
        // Only rewardListener is null-checked; the listener itself must be non-null or this line
        // throws.
        if (slot == null || listener.rewardListener == null || backupSdks == null
                || backupSdks.size() == 0) {
            return;
        }

        Log.d(StringFog.decrypt(new byte[] {}, new byte[] {}),
                StringFog.decrypt(new byte[] {}, new byte[] {}) + backupSdks.size());

        // Takes and removes the head entry, so the next call moves on to the following network.
        String sdk = backupSdks.get(0);
        backupSdks.remove(0);
        // When the head matches one of two names and the event equals a given value, that entry is
        // skipped, but only if another entry remains. Example: list [X, Y] with X matching → Y is
        // dispatched and the list becomes empty; with list [X] alone, X is still used.
        if (StringFog.decrypt(new byte[] {}, new byte[] {}).equalsIgnoreCase(sdk) && StringFog.decrypt(new byte[] {}, new byte[] {}).equals(event) && backupSdks.size() > 0) {
            sdk = backupSdks.get(0);
            backupSdks.remove(0);
        } else if (StringFog.decrypt(new byte[] {}, new byte[] {}).equalsIgnoreCase(sdk) && StringFog.decrypt(new byte[] {}, new byte[] {}).equals(event) && backupSdks.size() > 0) {
            sdk = backupSdks.get(0);
            backupSdks.remove(0);
        }
        attemptCount++;
        Log.d(StringFog.decrypt(new byte[] {}, new byte[] {}),
                StringFog.decrypt(new byte[] {}, new byte[] {})
                        + slot.getSlotId() + StringFog.decrypt(new byte[] {}, new byte[] {}) + sdk
                        + StringFog.decrypt(new byte[] {}, new byte[] {}));
        // Each attempt asks for a single ad.
        slot.setAdCount(1);

        dispatchLoad(sdk, event);
    }

    /**
     * Forwards a loaded ad; any event that is not a UnionRewardVideoAd throws ClassCastException.
     */
    @Override public final void onAdEvent(Object event) {
        if (listener == null || listener.rewardListener == null) {
            return;
        }
        listener.rewardListener.onLoad((UnionRewardVideoAd) event);
    }

    @Override public final void showAd(String nextSdk, String event) {
    }

    /**
     * Moves on to the next network in the same way as loadAd, but without the skip rule for
     * particular names and events.
     */
    @Override public final void onPlayFinish(String event) {
        if (slot == null || listener.rewardListener == null || backupSdks == null
                || backupSdks.size() == 0) {
            return;
        }
        String sdk = backupSdks.get(0);
        backupSdks.remove(0);
        attemptCount++;
        Log.d(StringFog.decrypt(new byte[] {}, new byte[] {}),
                StringFog.decrypt(new byte[] {}, new byte[] {}) + slot.getSlotId()
                        + StringFog.decrypt(new byte[] {}, new byte[] {}) + sdk
                        + StringFog.decrypt(new byte[] {}, new byte[] {}));
        slot.setAdCount(1);

        dispatchLoad(sdk, event);
    }

    @Override public final void onClose() {
    }

    /**
     * Returns true once the chain has nothing left to try, after forwarding the error; false tells
     * the caller backups remain. The list is not changed here.
     */
    @Override public final boolean onError(int code, String msg) {
        if (slot == null || listener.rewardListener == null || backupSdks == null
                || backupSdks.size() == 0) {
            if (listener.rewardListener != null) {
                listener.rewardListener.onError(code, msg);
            }
            return true;
        }
        return false;
    }

    /**
     * When a list already exists, its contents are replaced in place rather than the reference
     * being swapped.
     */
    @Override public final void onVideoReady(List<String> backupSdkList, UnionRewardVideoAd rewardAd) {
        if (backupSdks == null) {
            backupSdks = backupSdkList;
        } else {
            backupSdks.clear();
            backupSdks.addAll(backupSdkList);
        }
        // removeAll drops every occurrence of each unsupported network, so the list may end up
        // empty and isExhausted becomes true.
        List<String> blackList = AdTool.getAdTool().getAdxManager().getNotSupportSdkList();
        if (blackList != null && blackList.size() > 0 && backupSdks != null && backupSdks.size() > 0) {
            backupSdks.removeAll(blackList);
            Log.d(StringFog.decrypt(new byte[] {}, new byte[] {}),
                    StringFog.decrypt(new byte[] {}, new byte[] {}) + backupSdks.size());
        }
        // Stored even when null, which clears any ad kept from an earlier call.
        this.rewardAd = rewardAd;
    }

    /**
     * Uses the same condition as the guard in loadAd, so this is true exactly when loadAd would do
     * nothing.
     */
    @Override public final boolean isExhausted() {
        if (slot == null || listener.rewardListener == null || backupSdks == null
                || backupSdks.size() == 0) {
            return true;
        }
        return false;
    }
}
