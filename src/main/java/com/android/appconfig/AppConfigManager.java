package com.android.appconfig;

import com.unity3d.player.StringFog;

import java.util.HashMap;

public class AppConfigManager implements iAppConfig {
    private static  volatile AppConfigManager appConfigManager;

    public final static String package_name_rzjz = StringFog.decrypt(new byte[]{}, new byte[]{});

    public final static String package_name_xyfdc = StringFog.decrypt(new byte[]{}, new byte[]{});

    public final static String package_name_fklft = StringFog.decrypt(new byte[]{}, new byte[]{});

    public final static String package_name_qmxfk = StringFog.decrypt(new byte[]{}, new byte[]{});

    public final static String package_name_mhqq = StringFog.decrypt(new byte[]{}, new byte[]{});


    public final static String package_name_zlge = StringFog.decrypt(new byte[]{}, new byte[]{});

    public final static String package_name_wyjls = StringFog.decrypt(new byte[]{}, new byte[]{});

    public final static String package_name_ghgs = StringFog.decrypt(new byte[]{}, new byte[]{});

    public final static String package_name_cpwzq = StringFog.decrypt(new byte[]{}, new byte[]{});


    public final static String package_name_clothesshop = StringFog.decrypt(new byte[]{}, new byte[]{});

    public final static String package_name_fruitbowl = StringFog.decrypt(new byte[]{}, new byte[]{});

    public final static String package_name_jswzq = StringFog.decrypt(new byte[]{}, new byte[]{});

    public final static String SMKEY = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static HashMap<String, iAppConfig> apps = new HashMap<String, iAppConfig>();

    // Only the clothesshop config is registered; all others are ignored.
    public static void addConfig(String packageName, iAppConfig appConfigInter) {
            if (package_name_clothesshop.equals(packageName)) {
                apps.put(packageName, appConfigInter);
                return;
            }
    }


    public static AppConfigManager getInstance() {

        if (appConfigManager == null) {//第一重检查
            synchronized (AppConfigManager.class) {
                if (appConfigManager == null) {//第二重检查
                    appConfigManager = new AppConfigManager();
                    if (apps.size() == 0) {
                        throw new RuntimeException(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }
        return appConfigManager;
    }

    public AppConfigManager() {
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new GrillAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new FishAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new TetrisGemAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new TetrisGem2AppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new ZumaAppImp());

        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new ZlgeAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new WyjlsAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new GhgsAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new CpwzqAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new ClothesshopAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new FruitBowlImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}), new JswzqAppImp());

    }



    @Override
    public String getZFBAppid() {
        return  apps.get(AppConfigManager.package_name_clothesshop).getZFBAppid();
    }

    @Override
    public String getpackageName() {

        return apps.get(AppConfigManager.package_name_clothesshop).getpackageName();
    }

    @Override
    public String getBaseUrl() {

        return apps.get(AppConfigManager.package_name_clothesshop).getBaseUrl();
    }

    @Override
    public String getWXID() {
        return  apps.get(AppConfigManager.package_name_clothesshop).getWXID();
    }

    @Override
    public String getSlsProject() {
        return apps.get(AppConfigManager.package_name_clothesshop).getSlsProject();
    }

    @Override
    public String getSlsLogStoreName() {
        return apps.get(AppConfigManager.package_name_clothesshop).getSlsLogStoreName();
    }

    @Override
    public String getTalkingDataKey() {
        return apps.get(AppConfigManager.package_name_clothesshop).getTalkingDataKey();
    }

    @Override
    public String getBuglyAppID() {
        return apps.get(AppConfigManager.package_name_clothesshop).getBuglyAppID();
    }


    @Override
    public String getTTKEY() {

        return apps.get(AppConfigManager.package_name_clothesshop).getTTKEY();
    }

    @Override
    public String getKSKEY() {
        return apps.get(AppConfigManager.package_name_clothesshop).getKSKEY();
    }

    @Override
    public String getSSPSKEY() {
        return apps.get(AppConfigManager.package_name_clothesshop).getSSPSKEY();
    }

    @Override
    public String getGDT() {
        return apps.get(AppConfigManager.package_name_clothesshop).getGDT();
    }


    @Override
    public String getMQGroupId() {
        return apps.get(AppConfigManager.package_name_clothesshop).getMQGroupId();
    }
    @Override
    public String getMQAppKey() {
        return apps.get(AppConfigManager.package_name_clothesshop).getMQAppKey();
    }
    @Override
    public String getSMKEY() {
        return apps.get(AppConfigManager.package_name_clothesshop).getSMKEY();
    }

    @Override
    public int getBannerSlotId() {
        return apps.get(AppConfigManager.package_name_clothesshop).getBannerSlotId();
    }

    @Override
    public int getAnswerSlotId() {
        return apps.get(AppConfigManager.package_name_clothesshop).getAnswerSlotId();
    }

    @Override
    public int getForceAnswerSlotId() {
        return apps.get(AppConfigManager.package_name_clothesshop).getForceAnswerSlotId();
    }


    @Override
    public int getImgSlotId() {
        return apps.get(AppConfigManager.package_name_clothesshop).getImgSlotId();
    }

    @Override
    public int getRewardSlotId() {
        return apps.get(AppConfigManager.package_name_clothesshop).getRewardSlotId();
    }

    @Override
    public int getSplashSlotId() {
        return apps.get(AppConfigManager.package_name_clothesshop).getSplashSlotId();
    }

    @Override
    public int getFullScreenSlotId() {
        return apps.get(AppConfigManager.package_name_clothesshop).getFullScreenSlotId();
    }
    @Override
    public int getInsertSlotId() {
        return apps.get(AppConfigManager.package_name_clothesshop).getInsertSlotId();
    }

    @Override
    public int getHotSplashSlotId() {
        return apps.get(AppConfigManager.package_name_clothesshop).getHotSplashSlotId();
    }

    @Override
    public String getHuoShanSafeSDK() {
        return apps.get(AppConfigManager.package_name_clothesshop).getHuoShanSafeSDK();
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return apps.get(AppConfigManager.package_name_clothesshop).getHuoShanSDKLicenseStr();
    }

    @Override
    public String getUrlPrivacy() {
        return apps.get(AppConfigManager.package_name_clothesshop).getUrlPrivacy();
    }

    @Override
    public String getUrlDeal() {
        return apps.get(AppConfigManager.package_name_clothesshop).getUrlDeal();
    }

    @Override
    public String getUrlTestDeal() {
        return apps.get(AppConfigManager.package_name_clothesshop).getUrlTestDeal();
    }


    @Override
    public String getAppName() {
        return apps.get(AppConfigManager.package_name_clothesshop).getAppName();
    }
}
