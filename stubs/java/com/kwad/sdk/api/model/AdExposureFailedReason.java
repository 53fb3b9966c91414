// Plain stand-in for Kuaishou's ad SDK: only what the project calls; ads are built from the request.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
}
