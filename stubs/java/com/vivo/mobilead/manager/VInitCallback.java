// Plain stand-in for vivo's ad SDK: only what the project calls; ads are built from the request.
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
