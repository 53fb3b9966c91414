// Plain stand-in for GDT's (Tencent Ads) SDK: only what the project calls; ads are built from the request.
package com.qq.e.comm.pi;

public final class AdData {
    /**
     * Fixed values here, not the ad's own.
     */
    public int getAdPatternType() {
        return 0;
    }

    public int getECPM() {
        return 0;
    }

    public String getECPMLevel() {
        return null;
    }
}
