/*
 * Loads interstitial ads by walking a list of channel settings, one entry per loadAd call. Each
 * call takes the head entry, copies its position, valid time, slot type and cpm into the shared
 * slot, and removes it from the list. It then picks a loader on the main thread by comparing the
 * entry's id against fixed source keys, handing each loader this object as its step. showAd
 * instead loads one named source directly, with its unit id from the ADX manager and a null step.
 * isExhausted reports when the list is empty.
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
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;

import java.util.List;

/**
 * 插屏广告按渠道列表依次加载
 */
public final class InteractionAdFlow implements AdLoadStep {
    /**
     * One slot object is reused for every entry; each load overwrites its unit id, app id and
     * waterfall fields.
     */
    UnionAdSlot slot;  // 站位信息
    UnionInteractionAd.UnionInteractionAdListener listener; //回调
    /**
     * Consumed head-first: each loadAd removes index 0, so the size equals the entries not yet
     * tried.
     */
    List<AdSetting.Data.As.Wf.So> adSettings; //渠道列表
    /**
     * Set true in the constructor and never changed here; passed to every waterfall loader call.
     */
    boolean enabled;
    Handler mainHandler;

    public InteractionAdFlow(UnionAdSlot unionAdSlot, List<AdSetting.Data.As.Wf.So> adSettings, UnionInteractionAd.UnionInteractionAdListener unionInterstitialAdListener) {
        this.slot = unionAdSlot;
        this.listener = unionInterstitialAdListener;
        this.adSettings = adSettings;
        this.enabled = true;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onAdEvent(Object o) {
        // Empty
    }


    @Override
    public final void loadAd(final String str) {
        // Returns without any listener callback, so a caller that needs to know whether anything
        // was started should check isExhausted first.
        if (slot == null || listener == null || adSettings == null || adSettings.size() == 0) {
            return;
        }
        BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + adSettings.size());
        // Slot setup and list removal run on a pooled thread; only the loader call is posted back
        // to the main thread.
        ExecutorServiceFactory.getThreadPool(6).submit(new Runnable() {
            @Override
            public final void run() {
                // Both values come from index 0 before the removal below; with entries [A, B, C]
                // this call uses A and leaves [B, C].
                final String id = adSettings.get(0).getId();
                final String si = adSettings.get(0).getSi();
                BLogger.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + si + StringFog.decrypt(new byte[]{}, new byte[]{}) + id + StringFog.decrypt(new byte[]{}, new byte[]{}));

                slot.setAdCount(1);
                // The position is turned into a String by concatenating it with an empty literal.
                slot.setWf_sort(adSettings.get(0).getPos()+"");
                slot.setWf_switch(StringFog.decrypt(new byte[]{}, new byte[]{}));
                slot.setValid_time(adSettings.get(0).getVt());
                slot.setSlotType(adSettings.get(0).getSt());
                slot.setCpm(adSettings.get(0).getCpm());

                // 每次获取数据都删除第一条,用于递进排序
                adSettings.remove(0);
                // The constructor already creates the handler; this only covers a null field.
                if (mainHandler == null){
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        slot.setUnitId(si);
                        // The first matching key wins; an id that matches no branch still has its
                        // entry consumed, but no loader is called.
                        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            GdtAdLoader.loadInteractionAd(slot, listener, InteractionAdFlow.this, str,enabled);
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            AdLoader.loadInteractionAd(slot, listener, InteractionAdFlow.this, str, enabled);
                        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            // The slot type copied from the entry's st field decides the variant:
                            // 1 selects the full-screen loader, and any other value selects the
                            // regular one.
                            if (slot.getSlotType() == 1) {
                                // These loaders get an empty string instead of the str argument.
                                CsjAdLoader.loadFullScreenInteractionAd(slot, listener, InteractionAdFlow.this, "", enabled);
                            } else {
                                CsjAdLoader.loadInteractionAd(slot, listener, InteractionAdFlow.this, "", enabled);
                            }
                        }  else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(id)) {
                            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
                            KuaishouAdLoader.loadInterstitialAd(slot, listener, InteractionAdFlow.this, "", enabled);
                        }
                    }
                });
            }
        });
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
            slot.setAppId(AdUnionTool.getAdTool().getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slotId, StringFog.decrypt(new byte[]{}, new byte[]{})));
            // A null step means no waterfall object is attached to this load.
            GdtAdLoader.loadInteractionAd(slot, listener, null, "", true);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sourceName)) {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slotId, StringFog.decrypt(new byte[]{}, new byte[]{})));
            KuaishouAdLoader.loadInterstitialAd(slot, listener, null, "", true);
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equals(sourceName)) {
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slotId, StringFog.decrypt(new byte[]{}, new byte[]{})));
            AdLoader.loadInteractionAd(slot, listener, null, "", true);
        } else {
            // Only the first branch sets an app id; the others keep whatever app id the slot
            // already holds.
            slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slotId, StringFog.decrypt(new byte[]{}, new byte[]{})));
            if (slot.getSlotType() == 1) {
                CsjAdLoader.loadFullScreenInteractionAd(slot, listener, null, "", enabled);
            } else {
                CsjAdLoader.loadInteractionAd(slot, listener, null, "", enabled);
            }
        }
    }

    @Override
    public final void onVideoReady(List<String> list, UnionRewardVideoAd rewardVideoAd) {
        // Empty
    }

    @Override
    public final boolean isExhausted() {
        // Uses the same checks as loadAd's guard, so true means loadAd would start nothing.
        if (slot == null || listener == null || adSettings == null || adSettings.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onError(int code, String str) {
        // Always false for this flow.
        return false;
    }

    /**
     * No close, play-finish, event or video callbacks are handled by interstitials.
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
