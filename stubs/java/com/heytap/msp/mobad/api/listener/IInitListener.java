// Plain stand-in for Heytap's (OPPO) ad SDK: only what the project calls; ads are built from the request.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String reason);
}
