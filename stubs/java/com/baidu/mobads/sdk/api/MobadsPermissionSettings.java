// Plain stand-in for Baidu's ad SDK (Baidu Mobads): only what the project calls; ads are built from the request.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    /**
     * Empty here; Baidu's SDK records each permission choice.
     */
    public static void setPermissionStorage(boolean allow) {
    }

    public static void setPermissionReadDeviceID(boolean allow) {
    }

    public static void setPermissionLocation(boolean allow) {
    }

    public static void setPermissionAppList(boolean allow) {
    }

    public static void setPermissionDeviceInfo(boolean allow) {
    }
}
