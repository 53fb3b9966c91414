/*
 * Builds a string map of event parameters, putting each argument that is not null under its own
 * decoded key.
 */
package com.android.utils;

import com.unity3d.player.StringFog;

import java.util.HashMap;

public class EventParamsFactory {
    /**
     * UEvent统计参数组装
     * @param eventId 事件id
     * @param eventName 事件名
     * @param type 事件类型
     * @param substance 事件实体
     * @param source 事件来源
     * @return 事件参数键值对
     */
    public static HashMap<String, String> generateUEventParams(String eventId, String eventName, String type, String substance, String source) {
        HashMap<String, String> eventParams = new HashMap<>();
        // Null arguments are skipped, so the map has keys only for the values given; if every
        // argument is null, the result is an empty map, never null. A new HashMap is made on each
        // call.
        if(eventId != null) {
            eventParams.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), eventId);
        }
        if(eventName != null) {
            eventParams.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), eventName);
        }
        if(type != null) {
            eventParams.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), type);
        }
        if(substance != null) {
            eventParams.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), substance);
        }
        if(source != null) {
            eventParams.put(StringFog.decrypt(new byte[]{},
                    new byte[]{}), source);
        }

        return eventParams;
    }
}
