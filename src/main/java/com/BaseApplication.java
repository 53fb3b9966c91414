/*
 * Starts the app's shared services when the process is created. In order, it sets up the activity
 * tracker, the network and report helpers, the ad exchange with the game's slot ids, and then the
 * mediation networks. startUnion reads the exchange's current app-id table, so it runs once
 * straight away and again whenever the exchange's config upload calls back. The static instance
 * and ready flag let other code reach the Application and learn whether onCreate's own steps have
 * finished.
 */
package com;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.android.appconfig.AppConfigManager;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdManager;
import com.lannevel.adx.sdk.base.HttpHelper;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.adloader.AdBiddingReporter;
import com.lannevel.union.sdk.adloader.AdLoader;
import com.lannevel.union.sdk.adloader.GdtAdLoader;
import com.lannevel.union.sdk.adloader.IqiyiAdLoader;
import com.lannevel.union.sdk.adloader.KuaishouAdLoader;
import com.lannevel.union.sdk.adloader.CsjAdLoader;
import com.lannevel.union.sdk.adloader.NoahAdLoader;
import com.lannevel.union.sdk.adloader.RewardVideoHelper;
import com.lannevel.union.sdk.adloader.UnionAdLoader;

import com.android.utils.ActivityManagerUtils;
import com.android.utils.ReportUtils;
import com.android.utils.RetrofitUtils;

/** The game's Application: the start that sets going what the jobs need. */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    /**
     * Becomes true only at the end of onCreate; it does not wait for the config upload's callback,
     * which may arrive later and run startUnion again.
     */
    private static boolean ready;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so helpers called below can already reach the Application
        // through getInstance or getContext.
        instance = this;
        registerActivityLifecycleCallbacks(ActivityManagerUtils.getInstance());
        RetrofitUtils.init(this);
        ReportUtils.init();
        AppConfigManager games = AppConfigManager.getInstance();
        // Taken from the manifest's debuggable flag, so a release build passes false to the
        // exchange and to each network below.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The int slot ids are widened to long and passed in this order: splash, hot splash,
        // reward, full screen, insert, banner, image; AdTool keeps a copy in that order.
        AdTool.getAdTool().init(this, debug,
                games.getSplashSlotId(), games.getHotSplashSlotId(), games.getRewardSlotId(), games.getFullScreenSlotId(),
                games.getInsertSlotId(), games.getBannerSlotId(), games.getImgSlotId());
        LiquidAdManager adx = AdTool.getAdTool().getAdxManager();
        // The first run uses whatever app ids the exchange holds now, so the networks are set up
        // even if no upload follows.
        startUnion(adx, debug);
        // The upload only happens when HttpHelper.address returns non-null; its callback ignores
        // the fetched flag and always runs startUnion again, so the networks get a second init.
        if (HttpHelper.address("") != null) {
            adx.uploadConfig(fetched -> startUnion(adx, debug));
        }
        ready = true;
    }

    /** Sets the mediation going with the exchange's config at hand: each network's app id, looked up by its source name. */
    private void startUnion(LiquidAdManager adx, boolean debug) {
        // Re-inits AdUnionTool with the exchange's app-id table before any network looks up its
        // id, so every later lookup sees the latest table.
        AdUnionTool.init(this, adx.getAppIds(), false);
        AdUnionTool union = AdUnionTool.getAdTool();
        // The networks are initialised one after another on the calling thread; some of them also
        // receive the debug switch.
        CsjAdLoader.init(this, union.getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})), debug, null);
        GdtAdLoader.initSdk(this, union.getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
        KuaishouAdLoader.initSdk(this, union.getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})), debug);
        AdLoader.initSdk(this, union.getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})), debug);
        IqiyiAdLoader.initSdk(this, union.getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})), debug);
        UnionAdLoader.initSdk(this, union.getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})), debug);
        AdBiddingReporter.initSdk(this, union.getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
        RewardVideoHelper.init(this, union.getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})), debug);
        NoahAdLoader.initSdk(this, union.getAppId(StringFog.decrypt(new byte[]{}, new byte[]{})));
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Null before onCreate has run; afterwards it is the application context rather than the
        // Application object.
        return instance == null ? null : instance.getApplicationContext();
    }

    public static boolean isReady() {
        return ready;
    }
}
