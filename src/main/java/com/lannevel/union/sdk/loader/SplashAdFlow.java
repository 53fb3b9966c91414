/*
 * Loads splash ads by walking a list of channel settings, one entry per loadAd call. Each call
 * copies the head entry's position, valid time and cpm into the shared slot and removes that
 * entry, all on the calling thread. It then posts a loader choice, made by comparing the entry's
 * id against fixed keys, to the main thread, passing this object as the step plus the splash
 * timeout. showAd loads one named source with a unit id from the ADX manager and a null step.
 * isExhausted is true once the list is empty.
 */
package com.lannevel.union.sdk.loader;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.NoahAdLoader;
import com.lannevel.union.sdk.adloader.UnionAdLoader;

import java.util.List;

public final class SplashAdFlow implements AdLoadStep {
    UnionAdSlot slot;
    UnionSplashAd.UnionSplashAdListener listener;
    private List<AdSetting.Data.As.Wf.So> adSettings;
    boolean enabled;
    /**
     * Passed unchanged to every loader except KuaishouAdLoader, whose splash calls take no
     * timeout.
     */
    long timeout;
    /**
     * Main-looper handler that receives the loader dispatch.
     */
    private Handler mainHandler;

    public SplashAdFlow(UnionAdSlot unionSlot, List<AdSetting.Data.As.Wf.So> adSettings, UnionSplashAd.UnionSplashAdListener unionSplashAdListener, long timeout) {
        this.slot = unionSlot;
        this.listener = unionSplashAdListener;
        this.adSettings = adSettings;
        this.enabled = true;
        this.timeout = timeout;
        mainHandler = new Handler(Looper.getMainLooper());

    }

    @Override
    public final void onAdEvent(Object o) {
        // Empty
    }

    @Override
    public final void loadAd(final String str) {
        final String id;
        final String si;
        // With any null field or an empty list, the call does nothing and gives no callback.
        if (slot != null && listener != null && adSettings != null && adSettings.size() != 0) {
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSettings.size());
            // Both values are read from index 0 before it is removed; with entries [A, B], this
            // call uses A and leaves [B].
            id = adSettings.get(0).getId();
            si = adSettings.get(0).getSi();
            BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slot.getSlotId() + StringFog.decrypt(new byte[]{}, new byte[]{}) + id + StringFog.decrypt(new byte[]{}, new byte[]{}) + si);

            slot.setAdCount(1);
            slot.setWf_sort(adSettings.get(0).getPos()+"");
            slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
            slot.setValid_time(adSettings.get(0).getVt());
            // Unlike the interstitial flow, no slot type is copied, so the slot keeps whatever
            // type it already had.
            slot.setCpm(adSettings.get(0).getCpm());

            // 每次获取数据都删除第一条,用于递进排序
            adSettings.remove(0);

            // The constructor creates the handler; this only guards a null field.
            if (mainHandler == null){
                mainHandler = new Handler(Looper.getMainLooper());
            }
            // Setup above runs synchronously on the caller's thread; only the loader call is
            // deferred to the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    slot.setUnitId(si);
                    // Six keys are checked in order and the first match wins; an unmatched id
                    // leaves its entry consumed with no loader called.
                    if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        GdtAdLoader.loadSplashAd(slot, listener, SplashAdFlow.this, str, timeout, enabled);
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        CsjAdLoader.loadSplashAd(slot, listener, SplashAdFlow.this, str, timeout, enabled);
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        NoahAdLoader.loadSplashAd(slot, listener, SplashAdFlow.this, str, timeout, enabled);
                    }  else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        // No timeout is passed on this branch.
                        KuaishouAdLoader.loadSplashAd(slot, listener, SplashAdFlow.this, str, enabled);
                    } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        UnionAdLoader.loadSplashAd(slot, listener, SplashAdFlow.this, str, timeout, enabled);
                    } else if(StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)){
                        slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                        AdLoader.loadSplashAd(slot, listener, SplashAdFlow.this, str, timeout, enabled);
                    }
                }
            });
        }
    }

    @Override
    public final void showAd(final String sourceName, String str) {
        if (slot == null || listener == null) {
            return;
        }
        final long slotId = slot.getSlotId();
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + slotId + StringFog.decrypt(new byte[]{}, new byte[]{}) + sourceName + StringFog.decrypt(new byte[]{}, new byte[]{}));
        slot.setAdCount(1);
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sourceName)) {
            // Only this branch sets an app id; the other branches reuse the one already on the
            // slot.
            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slotId, StringFog.decrypt(new byte[]{}, new byte[]{})));
            GdtAdLoader.loadSplashAd(slot, listener, null, str, timeout, enabled);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sourceName)) {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slotId, StringFog.decrypt(new byte[]{}, new byte[]{})));
            KuaishouAdLoader.loadSplashAd(slot, listener, null, str, enabled);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sourceName)){
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slotId, StringFog.decrypt(new byte[]{}, new byte[]{})));
            NoahAdLoader.loadSplashAd(slot, listener, null, str, timeout, enabled);
        } else {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slotId, StringFog.decrypt(new byte[]{}, new byte[]{})));
            CsjAdLoader.loadSplashAd(slot, listener, null, str, timeout, enabled);
        }
    }

    @Override
    public final void onVideoReady(List<String> list, UnionRewardVideoAd rewardVideoAd) {
        // Empty
    }


    @Override
    public final boolean isExhausted() {
        // Uses the same conditions as loadAd's guard, so true means a further loadAd call would
        // start nothing.
        if (slot == null || listener == null || adSettings == null || adSettings.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onError(int code, String str) {
        // Always false; this flow handles no errors itself.
        return false;
    }

    /**
     * Splash loading needs no close, play-finish, event or video callbacks here.
     */
    @Override
    public final void onClose() {
        // Empty
    }

    @Override
    public final void onPlayFinish(String str) {
        // Empty
    }
}
