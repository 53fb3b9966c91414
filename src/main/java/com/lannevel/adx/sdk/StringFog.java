/*
 * A single static call, on a class that cannot be instantiated, that builds a UTF-8 string from
 * data alone and never reads key.
 */
package com.lannevel.adx.sdk;

import java.nio.charset.StandardCharsets;

/** Holds the hidden strings of this package. No decoder: the data bytes come back unchanged. */
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
