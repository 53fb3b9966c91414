// Plain stand-in for Noah's ad SDK: only what the project calls; ads are built from the request.
package com.noah.api;

public final class GlobalConfig {
    private GlobalConfig() {
    }

    public static final class Builder {
        public GlobalConfig build() {
            return new GlobalConfig();
        }
    }
}
