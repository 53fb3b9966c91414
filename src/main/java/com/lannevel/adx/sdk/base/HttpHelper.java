package com.lannevel.adx.sdk.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/** Builds the back end's interface over Retrofit; answers come back on the main thread. */
public final class HttpHelper {
    /** The setting that points the clients at the back end where the code's own address is empty. */
    public static final String BACKEND_URL = "backend.url";
    private static final HttpHelper INSTANCE = new HttpHelper();

    private final Map<String, ConfmeInterface> interfaces = new HashMap<>();

    private HttpHelper() {
    }

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    /** The address used for a given one: the setting where the given one is empty, else null. */
    public static String address(String url) {
        return TextUtils.isEmpty(url) ? System.getProperty(BACKEND_URL) : url;
    }

    public synchronized ConfmeInterface getHttpInterface(String url) {
        String base = address(url);
        ConfmeInterface api = interfaces.get(base);
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(base).callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build().create(ConfmeInterface.class);
            interfaces.put(base, api);
        }
        return api;
    }
}
