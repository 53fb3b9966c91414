package com;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.android.appconfig.AppConfigManager;
import com.lannevel.adx.sdk.AdTool;

import com.android.utils.ActivityManagerUtils;
import com.android.utils.ReportUtils;
import com.android.utils.RetrofitUtils;

/** The game's Application: the start that sets going what the jobs need. */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static boolean ready;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityManagerUtils.getInstance());
        RetrofitUtils.init(this);
        ReportUtils.init();
        AppConfigManager games = AppConfigManager.getInstance();
        AdTool.getAdTool().init(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0,
                games.getSplashSlotId(), games.getHotSplashSlotId(), games.getRewardSlotId(), games.getFullScreenSlotId(),
                games.getInsertSlotId(), games.getBannerSlotId(), games.getImgSlotId());
        ready = true;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    public static boolean isReady() {
        return ready;
    }
}
