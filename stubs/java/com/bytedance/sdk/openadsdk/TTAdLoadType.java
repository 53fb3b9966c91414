// Plain stand-in for CSJ's (Pangle) ad SDK: only what the project calls; ads are built from the request.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD, LOAD
}
