/*
 * Routes analytics events either into a stored queue or straight to AppReportEngine, based on a
 * boolean flag read through u1f02.ᜎ with a default of true. When the flag is set, onEvent appends
 * the event to a JSON array string saved through u1f02.ጼ on a new thread, while the page methods
 * drop their events. When it is clear, the device ID and user ID are added to the params and the
 * event goes to AppReportEngine at once. Queue updates lock on the class so the read, append and
 * write steps run one thread at a time.
 */
package com.android.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.UnityInteractHelper;
import com.appbox.baseutils.u1f02;
import com.appbox.baseutils.u27f_2;
import com.g.is.AConfig;
import com.g.is.AppReportEngine;
import com.unity3d.player.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于多进程上报
 */
public class MultiProcessBoxTracker {
    public static final String TIME_P = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 调用多进程上报接口
     *
     * @param eventName 事件名称
     * @param params    事件携带的参数
     */
    public static void onEvent(String eventName, final Map<String, String> params) {
        /**
         *   服务状态开启时，事件会被缓存起来，而不是直接上报
         */
        boolean serviceStatus = u1f02.ᜎ(StringFog.decrypt(new byte[]{}, new byte[]{}) , true);

        // The default of true means that if the flag was never stored, events are queued rather
        // than reported.
        if (serviceStatus) {
            // The queue write runs off the caller's thread, so params is serialized when the
            // thread runs; changes the caller makes to the map after this call can end up in the
            // stored event.
            ThreadPriorityFactory.newThread(StringFog.decrypt(new byte[]{}, new byte[]{}), new Runnable() {
                @Override
                public void run() {
                    // Without this lock two threads could both read the same old array, and the
                    // later write would drop the other's event; the lock covers threads in this
                    // process only.
                    synchronized (MultiProcessBoxTracker.class) {
                        String tarckEventStr = u1f02.ᜎ(StringFog.decrypt(new byte[]{}, new byte[]{}) , "");
                        List<String> eventList = new ArrayList<>();
                        // A missing or empty stored string starts a fresh list; otherwise each
                        // array element is turned back into a string before the new event is
                        // appended.
                        if (!TextUtils.isEmpty(tarckEventStr)) {
                            JSONArray jsonArray = JSONArray.parseArray(tarckEventStr);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                eventList.add(jsonArray.get(i).toString());
                            }
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventName);
                        // The params are stored as a JSON string inside the entry, not as a nested
                        // object: for example, params {a=1} becomes the string {"a":"1"} under
                        // this key.
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSON.toJSONString(params));
                        eventList.add(JSON.toJSONString(map));
                        // The whole list is serialized again and replaces the stored value.
                        String data = JSON.toJSONString(eventList);
                        u27f_2.ᜎ(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                        //将事件存起来
                        u1f02.ጼ(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
                    }
                }
            }).start();
        } else {
            try {
                Map<String, String> paramsMap = params;
                // A null map is replaced here because appendCommonParams only swaps null for a
                // local map; without this, the IDs would not reach the engine.
                if (paramsMap == null) {
                    paramsMap = new HashMap<String, String>();
                }
                //追加设备ID和用户ID
                appendCommonParams(paramsMap);
                // Any exception from adding the IDs or reporting is swallowed by the empty catch,
                // so callers get no error signal.
                AppReportEngine.getAppReportEngine().onEvent(eventName, paramsMap);

                String logs = JSON.toJSONString(paramsMap);

                u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + eventName);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 页面 resume
     *
     * @param pageName 页面名称
     * @param params   相关参数
     */
    public static void onPageResume(String pageName, Map<String, String> params) {
        boolean serviceStatus = u1f02.ᜎ(StringFog.decrypt(new byte[]{}, new byte[]{}) , true);
        // Unlike onEvent, page events are discarded while the flag is set instead of being queued.
        if (serviceStatus) {
            return;
        }
        // params must not be null here: appendCommonParams does not hand a new map back, so the
        // put on the next line would throw.
        appendCommonParams(params);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageName);
        AppReportEngine.getAppReportEngine().onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + pageName);
    }

    /**
     * 页面 pause
     *
     * @param pageName 页面名称
     * @param params   相关参数
     */
    public static void onPagePause(String pageName, Map<String, String> params) {
        boolean serviceStatus = u1f02.ᜎ(StringFog.decrypt(new byte[]{}, new byte[]{}) , true);
        if (serviceStatus) {
            return;
        }
        appendCommonParams(params);
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageName);
        // Pause goes through onEventNow, whereas resume uses onEvent.
        AppReportEngine.getAppReportEngine().onEventNow(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
        u27f_2.ᜎ(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + pageName);
    }

    /**
     * Adds the IDs in place to the caller's map; the null branch only reassigns the local
     * parameter, so a null argument leaves the caller with nothing added.
     */
    private static void appendCommonParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AConfig.getDeviceID());
        params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), UnityInteractHelper.mUserId);
    }
}
