/*
 * Implements iAppConfig for one game with every string value null and every slot id zero. Code
 * that reads this config gets those values as they stand, so it has to cope with null keys and
 * addresses and zero slot ids rather than assume they are set.
 */
package com.android.appconfig;

/** The cpwzq game's config: the tree gives none of its values. */
public class CpwzqAppImp implements iAppConfig {
    /**
     * Null, like every string getter here; anything built from it, such as an SDK init or a
     * request, needs a null check first.
     */
    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public String getpackageName() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        return null;
    }

    @Override
    public String getWXID() {
        return null;
    }

    @Override
    public String getSlsProject() {
        return null;
    }

    @Override
    public String getSlsLogStoreName() {
        return null;
    }

    @Override
    public String getTalkingDataKey() {
        return null;
    }

    @Override
    public String getBuglyAppID() {
        return null;
    }

    @Override
    public String getTTKEY() {
        return null;
    }

    @Override
    public String getKSKEY() {
        return null;
    }

    @Override
    public String getSSPSKEY() {
        return null;
    }

    @Override
    public String getGDT() {
        return null;
    }

    @Override
    public String getMQGroupId() {
        return null;
    }

    @Override
    public String getMQAppKey() {
        return null;
    }

    @Override
    public String getSMKEY() {
        return null;
    }

    /**
     * Zero, like every slot id here, so a caller cannot tell it apart from a slot that was never
     * set.
     */
    @Override
    public int getBannerSlotId() {
        return 0;
    }

    @Override
    public int getAnswerSlotId() {
        return 0;
    }

    @Override
    public int getForceAnswerSlotId() {
        return 0;
    }

    @Override
    public int getImgSlotId() {
        return 0;
    }

    @Override
    public int getRewardSlotId() {
        return 0;
    }

    @Override
    public int getSplashSlotId() {
        return 0;
    }

    @Override
    public int getFullScreenSlotId() {
        return 0;
    }

    @Override
    public int getInsertSlotId() {
        return 0;
    }

    @Override
    public int getHotSplashSlotId() {
        return 0;
    }

    @Override
    public String getHuoShanSafeSDK() {
        return null;
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return null;
    }

    /**
     * Null, as are the agreement and test addresses below, so a page opened from these values has
     * no address to show.
     */
    @Override
    public String getUrlPrivacy() {
        return null;
    }

    @Override
    public String getUrlDeal() {
        return null;
    }

    @Override
    public String getUrlTestDeal() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }
}
