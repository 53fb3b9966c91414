package com.lannevel.union.sdk;

import java.nio.charset.StandardCharsets;

/** Holds the mediation SDK's hidden strings. No decoder: the data bytes come back unchanged. */
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
