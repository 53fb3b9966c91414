// Plain stand-in for Noah's ad SDK: only what the project calls; ads are built from the request.
package com.noah.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.List;

public final class NoahSdkConfig {
    public abstract static class NoahOuterSettings {
        public List<PackageInfo> getInstalledPackages(PackageManager manager, int flags) {
            return null;
        }

        public String getOAID() {
            return null;
        }

        public String getOAID2() {
            return null;
        }

        public String getMacAddress(WifiInfo wifiInfo) {
            return null;
        }

        public byte[] getHardwareAddress(NetworkInterface networkInterface) {
            return null;
        }

        public String getImei(TelephonyManager telephonyManager) {
            return null;
        }

        public String getImei(TelephonyManager telephonyManager, int simId) {
            return null;
        }

        public String getDeviceId(TelephonyManager telephonyManager) {
            return null;
        }

        public String getDeviceId(TelephonyManager telephonyManager, int simId) {
            return null;
        }
    }

    private NoahSdkConfig() {
    }

    public static final class Builder {
        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setOuterSettings(NoahOuterSettings settings) {
            return this;
        }

        public NoahSdkConfig build() {
            return new NoahSdkConfig();
        }
    }
}
