/*
 * Holds a page name constant, decoded once by StringFog when the class loads.
 */
package com.android.utils;

import com.unity3d.player.StringFog;

public class PageConstants {
    public final static String P_SPLASH = StringFog.decrypt(new byte[]{}, new byte[]{});
}
