// Plain stand-in for GDT's (Tencent Ads) SDK: only what the project calls; ads are built from the request.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    /**
     * Empty here, unlike the real setter.
     */
    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> agreed) {
    }
}
