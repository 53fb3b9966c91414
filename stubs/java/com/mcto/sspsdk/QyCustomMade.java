// Plain stand-in for iQiyi's ad SDK (SSP SDK): only what the project calls; ads are built from the request.
package com.mcto.sspsdk;

public abstract class QyCustomMade {
    public String getOaid() {
        return null;
    }

    public String getDevAndroidId() {
        return null;
    }

    public boolean isCanUsePhoneIMEI() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUsePhoneMacAddress() {
        return true;
    }

    public String getDevMac() {
        return null;
    }

    public boolean isCanUsePhoneAndroidId() {
        return true;
    }

    public boolean isCanUsePhoneWifiSSID() {
        return true;
    }

    public boolean alist() {
        return true;
    }
}
