/*
 * Lists what one game must supply: string keys and ids for its back end, login, logging and ad
 * networks; an int slot id for each ad placement; and its policy page addresses and app name. Each
 * game gives its values through its own implementation, such as CpwzqAppImp.
 */
package com.android.appconfig;

/** One game's ids and keys. */
public interface iAppConfig {
    String getZFBAppid();

    String getpackageName();

    String getBaseUrl();

    String getWXID();

    String getSlsProject();

    String getSlsLogStoreName();

    String getTalkingDataKey();

    String getBuglyAppID();

    String getTTKEY();

    String getKSKEY();

    String getSSPSKEY();

    String getGDT();

    String getMQGroupId();

    String getMQAppKey();

    String getSMKEY();

    int getBannerSlotId();

    int getAnswerSlotId();

    int getForceAnswerSlotId();

    int getImgSlotId();

    int getRewardSlotId();

    int getSplashSlotId();

    int getFullScreenSlotId();

    int getInsertSlotId();

    int getHotSplashSlotId();

    String getHuoShanSafeSDK();

    String getHuoShanSDKLicenseStr();

    String getUrlPrivacy();

    String getUrlDeal();

    String getUrlTestDeal();

    String getAppName();
}
