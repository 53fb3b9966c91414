/*
 * Starts full-screen ad loads from a list of backup SDK names, taking one name per attempt from
 * the front of the list until none are left. The list is fetched once in the constructor and
 * shared by loadAd and onPlayFinish: each removes the head, counts the attempt, sets the slot's ad
 * count to 1 and passes the name to dispatchLoad. dispatchLoad posts work to the main thread that
 * sets ids on the slot and calls the loader matching that name. onError returns false while names
 * remain, so the caller can call loadAd again. Once the list is empty it forwards the error to
 * fullScreenListener.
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
import com.lannevel.union.sdk.adloader.UnionAdLoader;

import java.util.List;

/**
 * 激励视频兜底加载：按 backup SDK 列表逐个加载，列表耗尽后才把错误交给上游的 errorListener。
 */
public final class RewardVideoFallbackLoader implements AdLoadStep {
    /**
     * Request object handed unchanged to every loader; its fullScreenListener must be non-null for
     * any attempt to start.
     */
    AdRequest listener;
    UnionAdSlot slot;
    /**
     * Incremented once per dispatched load and only written in this class.
     */
    private int attemptCount = 0;
    private Handler handler;
    /**
     * Consumed from the front, so its order sets priority and its size is the number of attempts
     * left.
     */
    private List<String> backupSdks;

    public RewardVideoFallbackLoader(UnionAdSlot slot, AdRequest listener, String adxUnitId) {
        this.slot = slot;
        this.listener = listener;
        // If this returns null, every load call returns at once and isExhausted reports true.
        this.backupSdks = AdTool.getAdTool().getAdxManager().getFullScreenBackupSdkList(adxUnitId);
        // Bound to the main looper, so loader calls run on the UI thread whatever thread calls in.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void loadAd(String adxSdk) {
        // With missing state or an empty list this returns silently; no error reaches any listener
        // here.
        if (listener == null || slot == null || listener.fullScreenListener == null
                || backupSdks == null || backupSdks.size() == 0) {
            return;
        }
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + backupSdks.size());
        // Pops the head: for [A, B, C] this takes A and leaves [B, C].
        String backupSdk = backupSdks.get(0);
        backupSdks.remove(0);

        // When the head and adxSdk match fixed names and another entry remains, the head is
        // dropped and the next entry used: [A, B] loads B and leaves []. If the head was the last
        // entry, it is loaded anyway.
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(backupSdk)
                && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adxSdk)
                && backupSdks.size() > 0
                || StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(backupSdk)
                && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(adxSdk)
                && backupSdks.size() > 0) {
            backupSdk = backupSdks.get(0);
            backupSdks.remove(0);
        }
        attemptCount++;
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + backupSdk
                + StringFog.decrypt(new byte[]{}, new byte[]{}));
        slot.setAdCount(1);
        // Only this path updates pageUrl; loads started from onPlayFinish keep the value set here
        // earlier.
        listener.pageUrl = adxSdk;
        dispatchLoad(backupSdk);
    }

    @Override
    public void onAdEvent(Object ad) {
        // The event object is cast to UnionRewardVideoAd, so any other type throws
        // ClassCastException.
        if (listener != null && listener.rewardListener != null) {
            listener.rewardListener.onLoad((UnionRewardVideoAd) ad);
        }
    }

    @Override
    public boolean onError(int code, String msg) {
        // While names remain, the error is swallowed and false is returned: with [B] left this
        // returns false, with [] the error is forwarded and true returned.
        if (slot != null && listener.fullScreenListener != null
                && backupSdks != null && backupSdks.size() != 0) {
            return false;
        }
        if (listener.fullScreenListener != null) {
            listener.fullScreenListener.onError(code, msg);
        }
        return true;
    }

    @Override
    public boolean isExhausted() {
        return slot == null || listener.fullScreenListener == null
                || backupSdks == null || backupSdks.size() == 0;
    }

    @Override
    public void showAd(String adxUnitId, String sdk) {
        // no-op
    }

    @Override
    public void onVideoReady(List<String> sdksSequences, UnionRewardVideoAd ad) {
        // no-op
    }

    @Override
    public void onClose() {
        // no-op
    }

    @Override
    public void onPlayFinish(final String adxSdk) {
        if (slot == null || listener.fullScreenListener == null
                || backupSdks == null || backupSdks.size() == 0) {
            return;
        }
        String backupSdk = backupSdks.get(0);
        backupSdks.remove(0);
        attemptCount++;
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId()
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + backupSdk
                + StringFog.decrypt(new byte[]{}, new byte[]{}));
        slot.setAdCount(1);
        dispatchLoad(backupSdk);
    }

    private void dispatchLoad(final String backupSdk) {
        // Recreates the handler lazily if it has been cleared.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The load runs later on the main thread, so callers return before any loader starts, and
        // slot ids are written at run time.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This branch sets only the unit id, not the app id, and returns without checking
                // the other names.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(backupSdk)) {
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(
                            slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})));
                    CsjAdLoader.loadFullScreenVideo(slot, listener);
                    return;
                }
                // Each branch may set the app id for its SDK, then looks up the unit id by slot
                // id, then calls its loader with the shared slot and listener.
                if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(backupSdk)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(
                            StringFog.decrypt(new byte[]{}, new byte[]{})));
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(
                            slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})));
                    GdtAdLoader.loadInterstitial(slot, listener);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(backupSdk)) {
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(
                            slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})));
                    AdLoader.loadExpressInterstitial(slot, listener);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(backupSdk)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(
                            StringFog.decrypt(new byte[]{}, new byte[]{})));
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(
                            slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})));
                    KuaishouAdLoader.loadFullScreenVideoAd(slot, listener);
                } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(backupSdk)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId(
                            StringFog.decrypt(new byte[]{}, new byte[]{})));
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(
                            slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})));
                    UnionAdLoader.loadInterstitialAd(slot, listener);
                } else {
                    slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(
                            slot.getSlotId(), StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{})));
                    CsjAdLoader.loadFullScreenVideo(slot, listener);
                }
            }
        });
    }
}
