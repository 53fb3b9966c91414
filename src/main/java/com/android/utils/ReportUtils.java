/*
 * Sends app analytics events either to a local stored queue or straight to AppReportEngine,
 * depending on a stored boolean flag that defaults to true. init configures the engine once with
 * channel, project, log store and SDK version, plugs in an AppCustomController that reads the
 * static smId and user-info JSON fields when asked, and then sends a launch event. When the flag
 * is set, onEvent appends the event on a background thread to a JSON list kept through u1f02;
 * otherwise it sends the event at once with common user fields added. onPageResume and onPagePause
 * only report when the flag is false. setSmId and setUserinfo take effect for any later read,
 * because both the controller and appendCommonParams read the fields at call time.
 */
package com.android.utils;

import android.text.TextUtils;

import com.BaseApplication;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.appconfig.AppConfigManager;
import com.appbox.baseutils.GlobalConfig;
import com.appbox.baseutils.u133c_2;
import com.appbox.baseutils.u1f02;
import com.appbox.baseutils.u27f_2;
import com.g.is.AppCustomController;
import com.g.is.AppReportEngine;
import com.g.is.UserInfo;
import com.lannevel.adx.sdk.tracker.CoreDataConstants;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.AdUnionTool;
import com.unity3d.player.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:数据上报
 */

public class ReportUtils {
    public static final String TIME_P=StringFog.decrypt(new byte[]{},
            new byte[]{});
    private static final String TAG= StringFog.decrypt(new byte[]{},
            new byte[]{});
    /**
     * Makes init run its setup and launch report only on the first call; later calls return at
     * once.
     */
    private static boolean isInit=false;
    /**
     * 初始化数据埋点
     */
    public static void init() {
        if (isInit){
            return;
        }
        isInit=true;
        // The channel comes from u133c_2 given the application context, and the project and
        // log-store names come from AppConfigManager, so those values must be ready before init is
        // called.
        AppReportEngine.CBuilder builder = new AppReportEngine.CBuilder()
                .setChannel(u133c_2.ጼ(BaseApplication.getContext())).setDebug(false)
                .setProject( AppConfigManager.getInstance().getSlsProject())
                .setLogStoreName(AppConfigManager.getInstance().getSlsLogStoreName())
                .setSdkversion(AdUnionTool.getSdkVersionName())
                .setAppCustomController(new AppCustomController() {
                    @Override
                    public String getOaid() {
                        return GlobalConfig.ጼ().ᚤ();
                    }

                    @Override
                    public String getSmId() {
                        // Returns whatever setSmId last stored, or null if it was never called.
                        return mSm_id;
                    }

                    // Parses the stored user-info JSON on every call, so the engine always sees
                    // the most recent setUserinfo value.
                    @Override
                    public UserInfo getUserInfo() {
                        //这里是json格式
                        return UserInfo.fromJson(mUserinfo);
                    }

                    @Override
                    public void setLogProducerClientError(int resultCode, int errorCode,
                                                          String errorMessage, String errorResult) {
                        // Forwards an engine log-producer error as a core event; the two int codes
                        // become strings by concatenating them with "".
                        Map<String, String> map = new HashMap<>();
                        map.put(StringFog.decrypt(new byte[]{},
                                new byte[]{}), "" + resultCode);
                        map.put(StringFog.decrypt(new byte[]{},
                                new byte[]{}), "" + errorCode);
                        map.put(StringFog.decrypt(new byte[]{},
                                new byte[]{}), errorMessage);
                        map.put(StringFog.decrypt(new byte[]{},
                                new byte[]{}), errorResult);
                        ReportHandler.onCoreEvent(StringFog.decrypt(new byte[]{},
                                new byte[]{}), map);
                    }
                });
        AppReportEngine.initialize(BaseApplication.getContext(), builder);
        // The same one-entry map is sent both to MultiProcessBoxTracker and, as APP_LAUNCH, to
        // ReportHandler.
        HashMap<String,String> map=new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{},
                new byte[]{}),
                StringFog.decrypt(new byte[]{},
                new byte[]{}));
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}),map);
        ReportHandler.onCoreEvent(CoreDataConstants.EventName.APP_LAUNCH,map);
    }

    /**
     * Written only by setSmId and read lazily by the controller's getSmId.
     */
    private static String mSm_id;
    public static void setSmId(String mSm_id) {
        ReportUtils.mSm_id = mSm_id;
    }

    /**
     * Raw user-info JSON; appendCommonParams adds nothing while it is null or empty.
     */
    private static String mUserinfo;
    public static void setUserinfo(String mUserinfo) {
        ReportUtils.mUserinfo = mUserinfo;
    }


    /**
     * 数据上报
     */
    public static void onEvent(final String eventName, Map<String, String> map) {
        // A null map is replaced here so that both branches below can write into it.
        if (map == null) {
            map = new HashMap<>();
        }
        //日志本地存储
        boolean isConnectionDataSave=u1f02.ᜎ(StringFog.decrypt(new byte[]{},
                new byte[]{}), true);
        u27f_2.ᜎ(StringFog.decrypt(new byte[]{},
                new byte[]{}),""+isConnectionDataSave);
        // The flag defaults to true when it has never been stored, so by default events are queued
        // locally and this method never sends them to the engine.
        if (isConnectionDataSave) {
            // The anonymous Runnable can only capture an effectively final variable, so the map is
            // copied into one.
            final Map<String, String> finalMap = map;
            ThreadPriorityFactory.newThread(StringFog.decrypt(new byte[]{},
                    new byte[]{}),
                    new Runnable() {
                        @Override
                        public void run() {
                            // one lock with the tracker, which keeps its events in a list the same way
                            synchronized (MultiProcessBoxTracker.class) {
                                // This is a read-modify-write of the stored list; without the
                                // lock, two threads could read the same list and one appended
                                // event would be lost.
                                String eventListStr=u1f02.ᜎ(StringFog.decrypt(new byte[]{},
                                        new byte[]{}),"");
                                List<String> list=new ArrayList<>();
                                // A missing or empty stored value starts a fresh list; existing
                                // elements are kept as their JSON text.
                                if (!TextUtils.isEmpty(eventListStr)){
                                    JSONArray jsonArray= JSONArray.parseArray(eventListStr);
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        list.add(jsonArray.get(i).toString());
                                    }
                                }
                                // Each queued entry holds the event name and the caller's map
                                // serialised to a string, so a map {k=v} is stored as the text
                                // {"k":"v"} rather than as a nested object.
                                Map<String,String> map=new HashMap<>();
                                map.put(StringFog.decrypt(new byte[]{},
                                        new byte[]{}),eventName);
                                map.put(StringFog.decrypt(new byte[]{},
                                        new byte[]{}),JSON.toJSONString(finalMap));
                                list.add(JSON.toJSONString(map));
                                // The whole list is written back every time, so the stored string
                                // grows by one entry per queued event.
                                String newListStr=JSON.toJSONString(list);
                                u27f_2.ᜎ(StringFog.decrypt(new byte[]{},
                                        new byte[]{}),newListStr);
                                u1f02.ጼ(StringFog.decrypt(new byte[]{},
                                        new byte[]{}),newListStr);

                            }
                        }
                    }).start();
        } else {
            //日志上报
            try {
                if (map == null) {
                    map = new HashMap<>();
                }
                u27f_2.ᜎ(TAG,StringFog.decrypt(new byte[]{},
                        new byte[]{})+ eventName);
                // The user fields are added to the caller's own map, so the caller sees them after
                // this call returns.
                appendCommonParams(map);
                AppReportEngine.getAppReportEngine().onEvent(eventName, map);
            }catch (Exception ex){
                // Any exception thrown while sending is logged with its message and then dropped;
                // it is not rethrown.
                u27f_2.ᜎ(TAG,StringFog.decrypt(new byte[]{},
                        new byte[]{})+ex.getMessage());
            }
        }
    }

    /**
     * Page-view report that is simply dropped while the local-save flag is true; unlike onEvent,
     * it queues nothing.
     */
    public static void onPageResume(String pageName, Map<String, String> map){
        boolean isConnectionDataSave=u1f02.ᜎ(StringFog.decrypt(new byte[]{},
                new byte[]{}), true);
        if (isConnectionDataSave) {
            return;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        appendCommonParams(map);
        // The page name is put after the common params, so it overwrites any common field that
        // uses the same key.
        map.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), pageName);
        AppReportEngine.getAppReportEngine().onEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}), map);
        u27f_2.ᜎ(TAG,StringFog.decrypt(new byte[]{},
                new byte[]{})+ pageName);
    }


    /**
     * Mirrors onPageResume, but sends through the engine's onEventNow instead of onEvent.
     */
    public static void onPagePause(String pageName, Map<String, String> map){
        boolean isConnectionDataSave=u1f02.ᜎ(StringFog.decrypt(new byte[]{},
                new byte[]{}), true);
        if (isConnectionDataSave) {
            return;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        appendCommonParams(map);
        map.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), pageName);
        AppReportEngine.getAppReportEngine().onEventNow(StringFog.decrypt(new byte[]{},
                new byte[]{}), map);
        u27f_2.ᜎ(TAG,StringFog.decrypt(new byte[]{},
                new byte[]{})+ pageName);
    }

    /**
     * 添加公共日志
     */
    private static void appendCommonParams(Map<String, String> map){
        // Without stored user info the map is left exactly as the caller passed it.
        if (TextUtils.isEmpty(mUserinfo)) {
            return;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        try {
            // Adds four user fields; isTravel becomes a string through "" concatenation, and a
            // parse or getter exception is silently ignored, leaving whichever fields were already
            // put.
            UserInfo userInfo = UserInfo.fromJson(mUserinfo);
            if (userInfo != null) {
                map.put(StringFog.decrypt(new byte[]{},
                        new byte[]{}), userInfo.getIsTravel() + "");
                map.put(StringFog.decrypt(new byte[]{},
                        new byte[]{}), userInfo.getUserId());
                map.put(StringFog.decrypt(new byte[]{},
                        new byte[]{}), userInfo.getGender());
                map.put(StringFog.decrypt(new byte[]{},
                        new byte[]{}), userInfo.getCreateTime());
            }
        }catch (Exception ex){

        }
    }

}
