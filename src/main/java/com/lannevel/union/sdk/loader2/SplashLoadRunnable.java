/*
 * Checks whether a splash ad for one slot can be delivered. It picks one through AdPicker and
 * hands it to the listener only if an ad came back, a listener exists and the manager's isDelayed
 * is false. Before delivery it clears mainHandler2's queue and calls markDelayed on the manager.
 */
package com.lannevel.union.sdk.loader2;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionSplashAd;

final class SplashLoadRunnable implements Runnable {

    final AdPreloadManager adPreloadManager ;
    final long slotId ;
    final UnionSplashAd.UnionSplashAdListener listener ;

    SplashLoadRunnable(AdPreloadManager adPreloadManager , long slotId , UnionSplashAd.UnionSplashAdListener unionSplashAdListener){
        this.adPreloadManager = adPreloadManager ;
        this.slotId = slotId ;
        this.listener = unionSplashAdListener ;
    }

    @Override
    public final void run() {

        // Any exception from picking, from the handler or from the listener's onLoad is caught and
        // dropped. In that case the run ends without delivering or reporting anything.
        try {

            // The same isDelayed value is passed to the picker and then checked again before
            // delivery.
            UnionSplashAd unionSplashAd = AdPicker.getSplashAd(slotId, this.adPreloadManager.isDelayed);
            if (this.listener != null && unionSplashAd != null && !this.adPreloadManager.isDelayed){
                // A null token removes every pending callback and message on mainHandler2 before
                // the listener is called.
                this.adPreloadManager.mainHandler2.removeCallbacksAndMessages(null);
                AdPreloadManager.markDelayed(this.adPreloadManager);
                BLogger.d(StringFog.decrypt(new byte[0],new byte[0]), StringFog.decrypt(new byte[0],new byte[0]));
                this.listener.onLoad(unionSplashAd);
            }

        } catch (Exception e){

        }
    }
}
