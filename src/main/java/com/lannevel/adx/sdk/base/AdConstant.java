package com.lannevel.adx.sdk.base;

import com.lannevel.adx.sdk.StringFog;

/** The exchange's constants and layout switches. */
public final class AdConstant {
    /** The prefs key AdManagerImpl reads the stored config under (a hidden string in this tree). */
    public static final String KEY_AD_CONFIG = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static boolean isAdFullWidth = true;
    public static boolean isAdAutoHeight = true;

    private AdConstant() {
    }
}
