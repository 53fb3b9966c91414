// Plain stand-in for iQiyi's ad SDK (SSP SDK): only what the project calls; ads are built from the request.
package com.mcto.sspsdk;

import java.util.HashMap;
import java.util.Map;

public final class IQyFullScreenAd {
    final QyAdSlot slot;
    private final Map<String, Object> adExtra = new HashMap<>();

    IQyFullScreenAd(QyAdSlot slot) {
        this.slot = slot;
    }

    public Map<String, Object> getAdExtra() {
        return adExtra;
    }
}
