/*
 * A single shared instance implements LiquidAdManager by building an AdConfig once and answering
 * almost every query from it. The config text comes from a stored preference string, or from a
 * bundled asset when that string is empty or matches a marker value. Each query calls
 * loadAdConfig, forwards to the AdConfig when there is one, and otherwise returns a fixed fallback
 * such as false, 0, -1, null or an empty string. The parsed config is kept in adConfig until
 * setLocalConfig clears it, which makes the next query parse the stored string again. Ad-loading
 * calls pass the config on to AdDispatcher, and loadSplashAd also records a timeout that then
 * overrides the slot timeouts.
 */
package com.lannevel.adx.sdk.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.AppControlListener;
import com.lannevel.adx.sdk.ConfigBackListener;
import com.lannevel.adx.sdk.LiquidAdManager;
import com.lannevel.adx.sdk.LiquidAdSlot;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.StringFog;
import com.lannevel.adx.sdk.ad.AdDispatcher;
import com.lannevel.adx.sdk.ad.web.X5WebViewActivity;
import com.lannevel.adx.sdk.base.AdConfig;
import com.lannevel.adx.sdk.base.GlobalConfig;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.adx.sdk.entity.RfxEntity;
import com.lannevel.adx.sdk.entity.UserInfo;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * No constructor is declared, so the default public one exists and other code could create
 * separate instances, each with its own adConfig, userInfo and splashTimeout that getInstance
 * callers would not see.
 */
public final class AdManagerImpl implements LiquidAdManager {

    /**
     * Returns the instance held by InstanceHolder. The JVM creates it when the holder class is
     * first initialized, which happens on the first call here, and class initialization runs only
     * once.
     */
    public static AdManagerImpl getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class makes creation of the single instance lazy without explicit locking,
     * because class initialization is serialized by the JVM.
     */
    static final class InstanceHolder {
        private static AdManagerImpl instance = new AdManagerImpl();
    }

    /**
     * This is the parsed config cache, filled by loadAdConfig. Null means either nothing has been
     * parsed yet or setLocalConfig has cleared it. loadSplashAd reads this field directly, right
     * after loadAdConfig has filled it.
     */
    public AdConfig adConfig = null;
    // 保存用户信息
    private UserInfo userInfo = null;

    /**
     * Zero means no splash timeout has been given. Once loadSplashAd stores a nonzero value,
     * getSlotTimeout and getSlotTimeoutByWf return it for every slot id, until a later
     * loadSplashAd call stores 0.
     */
    private long splashTimeout;

    /**
     * The user info is parsed from preferences on first use and then kept. The preference store is
     * read again only while the cached value is still null, for example if UserInfo.fromJson
     * returned null the previous time.
     */
    @Override
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            String json = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext())
                    .getString(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            userInfo = UserInfo.fromJson(json);
        }
        return userInfo;
    }

    /**
     * Parsing happens only when no config is cached and AdTool already has a context. If the
     * context is missing, the current value, possibly null, is returned and every caller falls
     * back to its default. After one successful parse, later calls return the same object and skip
     * the preference read.
     */
    private AdConfig loadAdConfig() {
        if (adConfig == null && AdTool.getAdTool().getContext() != null) {
            String strAdConfig = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext())
                    .getString(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            // An empty stored string, or one equal to the marker value, means no usable config was
            // saved. In that case the bundled asset text is parsed instead, so queries still get
            // configured values before anything has been stored.
            if (TextUtils.isEmpty(strAdConfig) || TextUtils.equals(StringFog.decrypt(new byte[]{}, new byte[]{}), strAdConfig)) {
                String defaultStr = readAssetText(StringFog.decrypt(new byte[]{}, new byte[]{}), AdTool.getAdTool().getContext());
                Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
                adConfig = AdConfig.instance(defaultStr);
            } else {
                // The stored string is handed to AdConfig.instance unchanged. How it is parsed,
                // and what happens on bad text, depends on AdConfig.
                adConfig = AdConfig.instance(strAdConfig);
            }
        }
        return adConfig;
    }

    /**
     * The asset lines are concatenated with no separators, so line breaks are dropped. That is
     * harmless for JSON whose tokens are split only by whitespace. The reader uses the platform
     * default charset. Any exception, such as a missing asset, is printed, and the text read so
     * far is returned, which is an empty string if the open itself failed.
     */
    private static String readAssetText(String fileName, Context ctx) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = ctx.getAssets();
            BufferedReader rd = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String str = null;
            while ((str = rd.readLine()) != null) {
                sb.append(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * A null context leaves both the cache and the stored value unchanged. Otherwise the raw
     * string is parsed into the cache and also saved as-is, so that getUserInfo can rebuild the
     * cache from preferences later.
     */
    @Override
    public void setUserInfo(Context ctx, String value, String face) {
        if (ctx == null) {
            return;
        }
        userInfo = UserInfo.fromJson(value);
        SharedPreferencesHelper.getInstance(ctx)
                .putString(StringFog.decrypt(new byte[]{}, new byte[]{}), value);
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + userInfo);
    }

    /**
     * Each forwarding method here calls loadAdConfig twice. The second call returns the object
     * that the first call cached, so the config is parsed at most once per cache lifetime.
     */
    @Override
    public boolean isSlotEnable(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().isSlotEnable(slotId);
        }
        return false;
    }

    @Override
    public List<Long> getFeedSlots() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getFeedSlots();
        }
        return null;
    }

    @Override
    public String chooseAdSource(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().chooseAdSource(slotId);
        }
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public AdTypeInfo chooseAdTypeInfo(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().chooseAdTypeInfo(slotId);
        }
        // A new AdTypeInfo is built on each call when there is no config, so callers may change it
        // without affecting later results. Only the source and the video ad type are set on it.
        AdTypeInfo adTypeInfo = new AdTypeInfo();
        adTypeInfo.setSource(StringFog.decrypt(new byte[]{}, new byte[]{}));
        adTypeInfo.setVideoAdType(StringFog.decrypt(new byte[]{}, new byte[]{}));
        return adTypeInfo;
    }

    @Override
    public List<AdSetting.Data.As.Wf.So> getWfSoList(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getWfSoList(slotId);
        }
        return null;
    }

    @Override
    public List<AdSetting.Data.As.Wf.Bso> getBsoList(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getBSoList(slotId);
        }
        return null;
    }

    /**
     * This forwards to AdConfig.getDSoList, a different list from getBsoList, even though both
     * return Bso entries.
     */
    @Override
    public List<AdSetting.Data.As.Wf.Bso> getDsoList(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getDSoList(slotId);
        }
        return null;
    }

    @Override
    public List<AdSetting.Data.As.Wf.Bso> getBsoListNew(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getBSoListNew(slotId);
        }
        return null;
    }

    /**
     * Without a config the defaults are a cache size of 2 here, 3 for getVivoMultiCacheSize, and 1
     * for getWfReqCount.
     */
    @Override
    public int getCacheSize(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getCacheSize(slotId);
        }
        return 2;
    }

    @Override
    public int getVivoMultiCacheSize(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getVivoMultiCacheSize(slotId);
        }
        return 3;
    }

    @Override
    public int getWfSlotType(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getWfSlotType(slotId);
        }
        return 0;
    }

    @Override
    public int getSlotType(long slotId, String sdkName) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getSlotType(slotId, sdkName);
        }
        return 0;
    }

    @Override
    public int getWfReqCount(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getWfReqCount(slotId);
        }
        return 1;
    }

    @Override
    public double getAvgCpm(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getAvgCpm(slotId);
        }
        return 0.0;
    }

    @Override
    public int getLowestCpm(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getLowestCpm(slotId);
        }
        return 0;
    }

    @Override
    public List<Long> getSlotIdBuff() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getSlotIdBuff();
        }
        return null;
    }

    @Override
    public Map<String, Map<Long, List<AdSetting.Data.As.Wf.So>>> getMovingWfSoList(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getMovingWfSoList(slotId);
        }
        return null;
    }

    @Override
    public List<AdSetting.Data.As.MovingList> getMovingList() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getMovingList();
        }
        return null;
    }

    @Override
    public int getShowCount() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getShowCount();
        }
        return 0;
    }

    @Override
    public int getMaxScore() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getMaxScore();
        }
        return 0;
    }

    /**
     * Without a config, error 60004 is sent to LiquidAdTracker with the source name plus a fixed
     * suffix, and an empty id is returned. This is the one fallback in this group that reports its
     * failure.
     */
    @Override
    public String getAdUnitId(long slotId, String source) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getAdUnitId(slotId, source);
        }
        LiquidAdTracker.error(slotId, 60004, source + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return "";
    }

    /**
     * This has the same fallback as the two-argument overload: tracker error 60004 and an empty
     * id.
     */
    @Override
    public String getAdUnitId(long slotId, String source, String adType) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getAdUnitId(slotId, source, adType);
        }
        LiquidAdTracker.error(slotId, 60004, source + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return "";
    }

    /**
     * The fallback for a missing config matches getAdUnitId, reporting 60004 with the source name
     * and returning an empty string.
     */
    @Override
    public String getPlacementId(long slotId, String source, String videoAdType) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getPlacementId(slotId, source, videoAdType);
        }
        LiquidAdTracker.error(slotId, 60004, source + StringFog.decrypt(new byte[]{}, new byte[]{}));
        return "";
    }

    @Override
    public boolean isLogoEnable() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isLogoEnable();
        }
        return false;
    }

    @Override
    public boolean isWaterfullEnable() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isWaterfullEnable();
        }
        return false;
    }

    @Override
    public boolean wfIsBd(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getWfIsBd(slotId);
        }
        return false;
    }

    @Override
    public boolean getIsBdingRetry(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getIsBdingRetry(slotId);
        }
        return false;
    }

    @Override
    public boolean wfIsBf(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getWfIsBf(slotId);
        }
        return false;
    }

    @Override
    public boolean isRetryConfig() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isRetryConfig();
        }
        return false;
    }

    @Override
    public String getIs_tf() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getIs_tf();
        }
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getConfigDelayTime() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getConfigDelayTime();
        }
        return 0;
    }

    @Override
    public RfxEntity getRfxEntity() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getRfxEntity();
        }
        return null;
    }

    @Override
    public RfxEntity getRfx2Entity() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getRfx2Entity();
        }
        return null;
    }

    /**
     * Without a config, -1 is returned here and by getHighestSlotId, not 0 as in most numeric
     * getters.
     */
    @Override
    public long getHmpc() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getHmpc();
        }
        return -1;
    }

    @Override
    public long getHighestSlotId() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getHighestSlotId();
        }
        return -1;
    }

    @Override
    public List<String> getBlackWifiList() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getBlackWifiList();
        }
        return null;
    }

    @Override
    public String getBp() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getBp();
        }
        return null;
    }

    @Override
    public boolean isUROIEnable() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isUROIEnable();
        }
        return false;
    }

    @Override
    public String getUROIAppId() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getUROIAppId();
        }
        return "";
    }

    @Override
    public int getRetryDelayTime(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getRetryDelayTime(slotId);
        }
        return 0;
    }

    @Override
    public boolean isVivoEnable() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isVivoEnable();
        }
        return false;
    }

    @Override
    public boolean isClose() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isClose();
        }
        return false;
    }

    /**
     * Unlike the other switches, this one also reads a preference value on every call, even when a
     * config is cached.
     */
    @Override
    public boolean isApkInstallListReportSwitch() {
        // the configured switch only applies when the cached value matches
        String cachedValue = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext())
                .getString(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (loadAdConfig() != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(cachedValue)) {
            return loadAdConfig().isApkInstallListReportSwitch();
        }
        // This returns true when there is no config, or when the stored value differs from the
        // expected one. The configured switch decides only when both conditions hold.
        return true;
    }

    @Override
    public int getBiddingCacheSize() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getBiddingCacheSize();
        }
        return 0;
    }

    @Override
    public int getInterBiddingCacheSize() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getInterBiddingCacheSize();
        }
        return 0;
    }

    @Override
    public int getBannerBiddingCacheSize() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getBannerBiddingCacheSize();
        }
        return 0;
    }

    @Override
    public int getFeedBiddingCacheSize() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getFeedBiddingCacheSize();
        }
        return 0;
    }

    @Override
    public int getClickLimit() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getClickLimit();
        }
        return 0;
    }

    @Override
    public boolean isShowNoFeedDialog() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isShowNoFeedDialog();
        }
        // Without a config, the no-feed dialog is reported as shown, and getFeedShowTime below
        // defaults to 5.
        return true;
    }

    @Override
    public int getFeedShowTime() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getFeedShowTime();
        }
        return 5;
    }

    @Override
    public int getNewBiddingCacheSize() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getNewBiddingCacheSize();
        }
        return 0;
    }

    @Override
    public double getDollarRate() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getDollarRate();
        }
        return 0;
    }

    @Override
    public boolean isForbidPerm() {
        // the configured switch only applies when the cached value matches
        String cachedValue = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext())
                .getString(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
        if (loadAdConfig() != null && StringFog.decrypt(new byte[]{}, new byte[]{}).equals(cachedValue)) {
            return loadAdConfig().isForbidPerm();
        }
        // This uses the same gate as isApkInstallListReportSwitch: true unless a config exists and
        // the stored preference equals the expected value.
        return true;
    }

    /**
     * Without a config, both retry counts default to 1, not 0.
     */
    @Override
    public int getRetryCount(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getRetryCount(slotId);
        }
        return 1;
    }

    @Override
    public int get06RetryCount(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().get06RetryCount(slotId);
        }
        return 1;
    }

    @Override
    public int getLcnCount() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getLcnCount();
        }
        return 0;
    }

    @Override
    public double getLcpc() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getLcpc();
        }
        return 0.0;
    }

    @Override
    public double getLrqc() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getLrqc();
        }
        return 0.0;
    }

    @Override
    public boolean isNeed_close() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isNeed_close();
        }
        return false;
    }

    /**
     * The version name is a fixed value and does not depend on any loaded config.
     */
    @Override
    public String getVersionName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * A new list is returned on every call, so callers can change it freely. The config's result
     * is copied into it with addAll, which throws NullPointerException if the config returns null.
     * Without a config, the list holds two fixed entries.
     */
    @Override
    public List<String> getBackupSdkList(String currentSdkName) {
        List<String> sdkBackList = new ArrayList<>();
        if (loadAdConfig() != null) {
            sdkBackList.addAll(loadAdConfig().getBackupSdkList(currentSdkName));
        } else {
            sdkBackList.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            sdkBackList.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return sdkBackList;
    }

    /**
     * This also calls AdConfig.getBackupSdkList and has the same two fixed fallbacks, so for a
     * given sdk name both backup methods return equal contents.
     */
    @Override
    public List<String> getFullScreenBackupSdkList(String currentSdkName) {
        List<String> sdkBackList = new ArrayList<>();
        if (loadAdConfig() != null) {
            sdkBackList.addAll(loadAdConfig().getBackupSdkList(currentSdkName));
        } else {
            sdkBackList.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
            sdkBackList.add(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return sdkBackList;
    }

    @Override
    public List<String> getNotSupportSdkList() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getNotSupportSdkList();
        }
        return null;
    }

    /**
     * With no config, an error is logged and no screen opens. Otherwise X5WebViewActivity is
     * started with the config's complaint URL and several extras.
     */
    @Override
    public void complaint() {
        if (loadAdConfig() == null) {
            Log.e(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        Intent intent = new Intent(AdTool.getAdTool().getContext(), X5WebViewActivity.class);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), loadAdConfig().getComplainUrl());
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // loadAdConfig caches its result, so this check sees the config found at the top of the
        // method. The same URL is then stored under a second key.
        if (loadAdConfig() != null) {
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), loadAdConfig().getComplainUrl());
        }
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), -1);
        intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), GlobalConfig.getPackName(AdTool.getAdTool().getContext()));
        // The activity is started from the context held by AdTool, not from a caller's activity.
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdTool.getAdTool().getContext().startActivity(intent);
    }

    /**
     * This forwards to AdConfig.getAdFetchCount and defaults to 1 without a config.
     */
    @Override
    public int getFetchCount(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getAdFetchCount(slotId);
        }
        return 1;
    }

    @Override
    public int getSlotPosition(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getSlotPosition(slotId);
        }
        return 0;
    }


    /**
     * The order is the recorded splash timeout, then the config value, then 3500. For example,
     * after loadSplashAd(slot, listener, 5000) this returns 5000 for any slot id. Before any
     * splash call, with no config, it returns 3500.
     */
    @Override
    public long getSlotTimeout(long slotId) {
        if (splashTimeout != 0) {
            return splashTimeout;
        }
        if (loadAdConfig() != null) {
            return loadAdConfig().getSlotTimeout(slotId);
        }
        return 3500L;
    }

    /**
     * This follows the same precedence as getSlotTimeout, but the config step uses
     * getSlotTimeoutByWf.
     */
    @Override
    public long getSlotTimeoutByWf(long slotId) {
        if (splashTimeout != 0) {
            return splashTimeout;
        }
        if (loadAdConfig() != null) {
            return loadAdConfig().getSlotTimeoutByWf(slotId);
        }
        return 3500L;
    }

    /**
     * This does nothing unless AdTool is in debug mode and the path is non-empty. A path that
     * matches the fixed keyword, ignoring case, starts a remote config upload with no listener.
     * Any other path that exists as a file has its contents copied into the stored config
     * preference.
     */
    @Override
    public void setLocalConfig(String configPath) {
        if (AdTool.getAdTool().isDebug() && !TextUtils.isEmpty(configPath)) {
            if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(configPath)) {
                AdDispatcher.uploadConfig(null, false);
                // Clearing the cache makes the next query run loadAdConfig, which parses whatever
                // the preference holds at that time.
                adConfig = null;
            } else {
                // A path with no file behind it is ignored silently, and the current config stays
                // in use.
                File file = new File(configPath);
                if (file.exists()) {
                    Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + configPath);
                    StringBuilder builder = new StringBuilder();
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        // The file's charset is named by a fixed StringFog value. The lines are
                        // joined without separators, the same way as in readAssetText.
                        BufferedReader br = new BufferedReader(new InputStreamReader(fis, StringFog.decrypt(new byte[]{}, new byte[]{})));
                        String line = "";
                        while ((line = br.readLine()) != null) {
                            builder.append(line);
                        }
                        br.close();
                        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}),StringFog.decrypt(new byte[]{}, new byte[]{}) + builder.toString());
                        SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext())
                                .putString(StringFog.decrypt(new byte[]{}, new byte[]{}), builder.toString());
                        // Clearing the cache after saving makes the next query parse this file's
                        // contents in place of the old config. If an IOException happens first,
                        // both the preference and the cache stay as they were.
                        adConfig = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * This sets a static field on AdDispatcher, so the mode affects dispatching everywhere, not
     * just through this instance.
     */
    @Override
    public void setDevMode(boolean mode) {
        AdDispatcher.devMode = mode;
    }

    /**
     * Without a config, both pre-ad getters return -1.
     */
    @Override
    public int getPreAdIndex(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getPreAdIndex(slotId);
        }
        return -1;
    }

    @Override
    public int getPreAdCount(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getPreAdCount(slotId);
        }
        return -1;
    }

    /**
     * Each bidding slot id getter in this group returns -1 when there is no config.
     */
    @Override
    public long getBiddingSlotId() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getBiddingSlotId();
        }
        return -1;
    }

    @Override
    public long getFullBiddingSlotId() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getFullBiddingSlotId();
        }
        return -1;
    }

    @Override
    public long getFeedBiddingSlotId() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getFeedBiddingSlotId();
        }
        return -1;
    }

    @Override
    public long getFeedDialogSlotId() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getFeedDialogSlotId();
        }
        return -1;
    }

    @Override
    public boolean isFeedDialogSwitch() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isFeedDialogSwitch();
        }
        return false;
    }

    @Override
    public boolean isHideAgainDialog() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isHideAgainDialog();
        }
        return false;
    }

    /**
     * With no config, both feed dialog hiding flags default to true, while isFeedDialogSwitch and
     * isHideAgainDialog default to false.
     */
    @Override
    public boolean isFeedDialogBtnHide() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isFeedDialogBtnHide();
        }
        return true;
    }

    @Override
    public boolean isFeedDialogHideDeleteBtn() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isFeedDialogHideDeleteBtn();
        }
        return true;
    }

    /**
     * Without a config, both the reward multiple and the close probability default to 1.0, and
     * getFeedDialogMinCpm defaults to 10.
     */
    @Override
    public double getFeedDialogRewardMultiple() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getFeedDialogRewardMultiple();
        }
        return 1.0;
    }

    @Override
    public double getCloseProbability() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getCloseProbability();
        }
        return 1.0;
    }

    @Override
    public int getFeedDialogMinCpm() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getFeedDialogMinCpm();
        }
        return 10;
    }

    @Override
    public boolean isFullScene(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().isFullScene(slotId);
        }
        return false;
    }

    @Override
    public long getDrawBiddingSlotId() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getDrawBiddingSlotId();
        }
        return -1;
    }

    /**
     * This passes true along with the listener. The debug reset path in setLocalConfig calls the
     * same dispatcher method with a null listener and false.
     */
    @Override
    public void uploadConfig(ConfigBackListener configBackListener) {
        AdDispatcher.uploadConfig(configBackListener, true);
    }

    /**
     * The result of loadAdConfig is passed even when it is null. The dispatcher gets the request
     * either way, unlike loadSplashAd.
     */
    @Override
    public void loadFeedAd(LiquidAdSlot slot, LiquidFeedAd.FeedAdListener feedAdListener) {
        AdDispatcher.loadFeedAd(slot, loadAdConfig(), feedAdListener);
    }

    @Override
    public void loadAppControl(String channel, AppControlListener appControlListener) {
        AdDispatcher.loadAppControl(channel, appControlListener);
    }

    /**
     * The timeout is stored before the config check, so it overrides slot timeouts even if no ad
     * is dispatched. The dispatcher gets the config's slot wait time, not the value from
     * getSlotTimeout. With no config, nothing is dispatched and this method never calls the
     * listener.
     */
    @Override
    public void loadSplashAd(LiquidAdSlot slot, LiquidSplashAd.SplashAdListener splashAdListener, long splashTimeout) {
        this.splashTimeout = splashTimeout;
        if (loadAdConfig() != null) {
            long time = adConfig.getSlotWaitTime(slot.getSlotId());
            AdDispatcher.loadSplashAd(slot, adConfig, splashAdListener, time);
        }
    }

    /**
     * As with feed ads, the config is passed through even when null, together with the fullScreen
     * flag.
     */
    @Override
    public void loadRewardVideoAd(LiquidAdSlot slot, LiquidRewardVideoAd.RewardVideoAdListener rewardVideoAdListener, boolean fullScreen) {
        AdDispatcher.loadRewardVideoAd(slot, loadAdConfig(), rewardVideoAdListener, fullScreen);
    }

    /**
     * Draw video loads also forward whatever loadAdConfig returns, including null.
     */
    @Override
    public void loadDrawVideoAd(LiquidAdSlot slot, LiquidDrawVideoAd.DrawVideoAdListener drawVideoAdListener) {
        AdDispatcher.loadDrawVideoAd(slot, loadAdConfig(), drawVideoAdListener);
    }

    @Override
    public Map<String, String> getAppIds() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getAppIds();
        }
        return null;
    }

    @Override
    public AdSetting.Data.As.Bdr getBiddingDataReportSwitch(String source) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getBiddingDataReportSwitch(source);
        }
        return null;
    }

    @Override
    public long getOtherAdSlotId() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getOtherAdSlotId();
        }
        return -1;
    }

    @Override
    public int getTestNumber() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getTestNumber();
        }
        return 0;
    }

    @Override
    public AdSetting.Data.As.Brc getBiddingRequestControl() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getBiddingRequestControl();
        }
        return null;
    }

    @Override
    public AdSetting.Data.As.Brc.Sw chooseRandSource(String source) {
        if (loadAdConfig() != null) {
            return loadAdConfig().chooseRandSource(source);
        }
        return null;
    }

    @Override
    public AdSetting.Data.As.Ermr getReportErrorMsg(String source) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getReportErrorMsg(source);
        }
        return null;
    }

    @Override
    public AdSetting.Data.As.DropReplaceID getDropReplaceID(String source) {
        if (loadAdConfig() != null) {
            return loadAdConfig().getDropReplaceID(source);
        }
        return null;
    }

    /**
     * The config is checked for a drop-replace entry before its count is read, so a source without
     * an entry returns 0 instead of failing. The entry is looked up twice when it exists.
     */
    @Override
    public int getDropIDCount(String source) {
        if (loadAdConfig() != null && loadAdConfig().getDropReplaceID(source) != null) {
            return loadAdConfig().getDropReplaceID(source).getDpCnt();
        }
        return 0;
    }

    @Override
    public boolean isDropSwitch() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isDropSwitch();
        }
        return false;
    }

    @Override
    public List<String> getOwnPkgList() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getOwnPkgList();
        }
        return null;
    }

    @Override
    public List<String> getShowTipSource() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getShowTipSource();
        }
        return null;
    }

    @Override
    public long getShowTipTime() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getShowTipTime();
        }
        return 0;
    }

    @Override
    public String getTipsContent() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getTipsContent();
        }
        return "";
    }

    @Override
    public boolean isNotRemoveDuplicates() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isNotRemoveDuplicates();
        }
        return false;
    }

    /**
     * Without a config, all three reward times default to 5000.
     */
    @Override
    public long getFullAdRewardTime() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getFullAdRewardTime();
        }
        return 5000;
    }

    @Override
    public long getFeedAdRewardTime() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getFeedAdRewardTime();
        }
        return 5000;
    }

    @Override
    public long getDefaultFeedAdRewardTime() {
        if (loadAdConfig() != null) {
            return loadAdConfig().getDefaultFeedAdRewardTime();
        }
        return 5000;
    }

    /**
     * This is a per-slot switch and defaults to false when no config is available.
     */
    @Override
    public boolean isFtipsShow(long slotId) {
        if (loadAdConfig() != null) {
            return loadAdConfig().isFtipsShow(slotId);
        }
        return false;
    }

    @Override
    public boolean isGetHighCpmReward() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isGetHighCpmReward();
        }
        return false;
    }

    @Override
    public boolean isGetHighCpmInsert() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isGetHighCpmInsert();
        }
        return false;
    }

    /**
     * This returns false without a config, like the two high-CPM switches above it.
     */
    @Override
    public boolean isBiddingJD() {
        if (loadAdConfig() != null) {
            return loadAdConfig().isBiddingJD();
        }
        return false;
    }
}
