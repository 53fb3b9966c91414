package com.lannevel.union.sdk;

/** The mediation SDK's hub. */
public class AdUnionTool {
    private static final String SDK_VERSION_NAME = "1.0.0";

    public static String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }
}
