// Plain stand-in for iQiyi's ad SDK (SSP SDK): only what the project calls; ads are built from the request.
package com.mcto.sspsdk;

import android.content.Context;

public final class QySdk {
    public interface InitCallBack {
        void success();

        void fail(int code, String msg);
    }

    private static QyAdClient adClient;

    public static void init(Context context, QySdkConfig config, InitCallBack callBack) {
        adClient = new QyAdClient();
        callBack.success();
    }

    public static QyAdClient getAdClient() {
        return adClient;
    }
}
