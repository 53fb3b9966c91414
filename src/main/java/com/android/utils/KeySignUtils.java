/*
 * KeySignUtils keeps four static string tables and a lazily created shared instance. getA builds
 * one string by appending table entries in a fixed order, logs two StringFog-decrypted strings
 * through LogOut.debug, and returns the built string. getB returns a single StringFog-decrypted
 * value. Callers reach both methods through getInstance.
 */
package com.android.utils;

import com.unity3d.player.StringFog;

public class KeySignUtils {
    /**
     * Shared instance that stays null until the first getInstance call creates it. Because it is
     * public, other code can also read or replace it.
     */
    public static KeySignUtils instance;

    /**
     * getA reads these tables by position only, so reordering or resizing any array changes the
     * string it assembles.
     */
    private static final String keyW[] = {};
    private static final String keyD[] = {};
    private static final String keyN[] = {};
    private static final String keyF[] = {};

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static KeySignUtils getInstance(){
        if(instance == null){
            instance = new KeySignUtils();
        }
        return instance;
    }

    // Assembles the key from fragments of the lookup tables in a fixed order.
    public String getA(){
        // Each append below adds exactly one table entry, so the sequence of calls alone defines
        // the result.
        StringBuilder sb = new StringBuilder();
        sb.append(keyW[19]);
        sb.append(keyW[25]);
        sb.append(keyD[16]);
        sb.append(keyD[3]);
        sb.append(keyW[7]);
        sb.append(keyF[1]);
        sb.append(keyD[2]);
        sb.append(keyD[11]);
        sb.append(keyD[22]);
        sb.append(keyD[19]);
        sb.append(keyD[17]);
        // The same entry can appear more than once, as keyW[24] does twice in a row here, and each
        // repeat is appended again.
        sb.append(keyW[24]);
        sb.append(keyW[24]);
        sb.append(keyD[1]);
        sb.append(keyD[19]);
        sb.append(keyD[0]);
        sb.append(keyF[1]);
        sb.append(keyW[7]);
        sb.append(keyW[15]);
        sb.append(keyD[4]);
        sb.append(keyW[8]);
        sb.append(keyW[16]);
        sb.append(keyD[1]);
        sb.append(keyD[18]);
        sb.append(keyD[7]);
        sb.append(keyW[23]);
        sb.append(keyW[12]);
        sb.append(keyN[0]);
        sb.append(keyN[5]);
        sb.append(keyW[15]);
        sb.append(keyD[2]);
        sb.append(keyW[21]);
        sb.append(keyW[11]);
        sb.append(keyN[7]);
        sb.append(keyW[12]);
        sb.append(keyW[16]);
        sb.append(keyD[19]);
        sb.append(keyW[19]);
        sb.append(keyN[9]);
        sb.append(keyW[17]);
        sb.append(keyD[7]);
        sb.append(keyD[9]);
        sb.append(keyW[23]);
        sb.append(keyW[7]);
        sb.append(keyW[10]);
        sb.append(keyW[25]);
        sb.append(keyW[19]);
        sb.append(keyD[25]);
        sb.append(keyW[16]);
        sb.append(keyN[9]);
        sb.append(keyW[4]);
        sb.append(keyD[3]);
        sb.append(keyW[16]);
        sb.append(keyW[18]);
        sb.append(keyD[21]);
        sb.append(keyD[2]);
        sb.append(keyW[19]);
        sb.append(keyW[11]);
        sb.append(keyW[7]);
        sb.append(keyN[7]);
        sb.append(keyD[8]);
        sb.append(keyD[4]);
        sb.append(keyD[4]);
        sb.append(keyD[15]);
        sb.append(keyN[6]);
        sb.append(keyN[5]);
        sb.append(keyD[10]);
        sb.append(keyW[6]);
        sb.append(keyD[10]);
        sb.append(keyD[22]);
        sb.append(keyW[5]);
        sb.append(keyW[20]);
        sb.append(keyW[4]);
        sb.append(keyD[6]);
        sb.append(keyW[13]);
        sb.append(keyW[11]);
        sb.append(keyW[0]);
        sb.append(keyW[16]);
        sb.append(keyD[9]);
        sb.append(keyD[19]);
        sb.append(keyW[7]);
        sb.append(keyW[8]);
        sb.append(keyW[2]);
        sb.append(keyN[4]);
        sb.append(keyD[13]);
        sb.append(keyW[13]);
        String key = sb.toString();
        // This runs after the key is built but never uses it. Its tag and message both come from
        // StringFog.decrypt.
        LogOut.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        return key;
    }

    public String getB(){
        // Nothing is cached, so every call runs the decryption again.
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
