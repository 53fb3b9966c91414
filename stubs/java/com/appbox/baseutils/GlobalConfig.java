package com.appbox.baseutils;

/** Small working replacement for appbox's global values (the OAID), under its plain and obfuscated names. */
public class GlobalConfig {
    private static final GlobalConfig INSTANCE = new GlobalConfig();
    private volatile String oaid = "";

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public static GlobalConfig ጼ() {
        return INSTANCE;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String ᚤ() {
        return oaid;
    }
}
