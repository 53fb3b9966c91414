package com.android.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AppConfigManagerTest {

    /** Every hidden package name is the same empty string, so the last config registered answers. */
    @Test
    public void gettersAnswerFromTheRegisteredConfig() {
        AppConfigManager config = AppConfigManager.getInstance();
        assertEquals(6403100, config.getSplashSlotId());
        assertEquals(6402100, config.getRewardSlotId());
        assertEquals(6408100, config.getBannerSlotId());
        assertNull(config.getSSPSKEY());
    }

    /** By the games' slot numbering (thousands digit 6 interstitial, 8 banner) a banner slot is not the interstitial's. */
    @Test
    public void theGrillGamesBannerSlotIsABannerSlot() {
        GrillAppImp grill = new GrillAppImp();
        assertEquals(8, grill.getBannerSlotId() / 1000 % 10);
        assertEquals(6, grill.getInsertSlotId() / 1000 % 10);
    }
}
