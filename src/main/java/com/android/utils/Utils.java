/*
 * Answers whether the display has a notch, using several independent device-specific probes. Three
 * of them call methods found by reflection from class and method names. One asks the package
 * manager for a system feature. Every reflective probe returns false when its lookup or call
 * throws.
 */
package com.android.utils;

import android.app.Activity;

import com.unity3d.player.StringFog;

import java.lang.reflect.Method;

public class Utils {

    public static boolean hasNotchVIVO(Activity unityPlayerActivity) {
        boolean ret = false;
        try {
            // The class and a static method taking an int are looked up by name and invoked with
            // 32. A missing class, missing method or failed cast is caught and leaves false.
            Class<?> FtFeature = Class.forName(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Method method = FtFeature.getMethod(StringFog.decrypt(new byte[]{}, new byte[]{}), int.class);
            ret = (boolean) method.invoke(FtFeature, new Object[]{Integer.valueOf(32)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean hasNotchOPPO(Activity unityPlayerActivity) {
        // No exception handling here; the answer comes directly from
        // PackageManager.hasSystemFeature.
        return unityPlayerActivity.getPackageManager().hasSystemFeature(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static boolean hasNotchXiaoMi(Activity unityPlayerActivity) {
        boolean ret = false;
        try {
            Class<?> systemProperties = Class.forName(StringFog.decrypt(new byte[]{}, new byte[]{}));
            Method getMethod = systemProperties.getMethod(StringFog.decrypt(new byte[]{}, new byte[]{}), new Class[]{String.class, Integer.TYPE});
            // The reflected getter takes a key and a default of 0. Only a returned value of
            // exactly 1 counts as a notch, so an absent property yields false.
            ret = ((Integer) getMethod.invoke(systemProperties, new Object[]{StringFog.decrypt(new byte[]{}, new byte[]{}), Integer.valueOf(0)})).intValue() == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean hasNotchHw(Activity unityPlayerActivity) {
        boolean ret = false;
        try {
            // Loads through the activity's class loader rather than Class.forName. Failures return
            // false without printing a stack trace, unlike the other reflective probes.
            Class<?> HwNotchSizeUtil = unityPlayerActivity.getClassLoader().loadClass(StringFog.decrypt(new byte[]{}, new byte[]{}));
            ret = ((Boolean) HwNotchSizeUtil.getMethod(StringFog.decrypt(new byte[]{}, new byte[]{}), new Class[0]).invoke(HwNotchSizeUtil, new Object[0])).booleanValue();
            return ret;
        } catch (Exception e) {
            return ret;
        }
    }
}
