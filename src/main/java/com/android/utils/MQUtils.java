/*
 * Opens a Meiqia customer-support conversation from whichever activity is current, prefilled with
 * client details, and reports analytics events around it through MultiProcessBoxTracker. Both
 * startMQ overloads follow the same path: log a start event, install the Glide image loader, build
 * a client-info map whose keys come from StringFog.decrypt, turn it into an Intent with
 * MQIntentBuilder, start it, then register a lifecycle callback. That callback closes over the
 * launch timestamp so that, when the conversation activity is destroyed, it can report how long it
 * stayed open and then close the Meiqia service. getAgeByBirth turns a date string into a
 * whole-year count and returns 0 when anything fails.
 */
package com.android.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.g.is.AConfig;
import com.meiqia.core.MQManager;
import com.meiqia.core.MQScheduleRule;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.callback.MQActivityLifecycleCallback;
import com.meiqia.meiqiasdk.imageloader.MQGlideImageLoader4;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.unity3d.player.StringFog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Has only static methods and no fields, so calls share no state here beyond what the static
 * Meiqia setters used below hold.
 */
public class MQUtils {


    /**
     * groupid may be null or empty to launch without a scheduled group, and gender is mapped to
     * one of three fixed values before being sent.
     */
    public static void startMQ(
            String groupid,
            String description,
            String position,
            String gender
    ) {
        // The start event is logged first, so it is recorded even if building or launching the
        // conversation later throws.
        HashMap<String, String> startMap = new HashMap<>();
        startMap.put(StringFog.decrypt(new byte[]{},
                new byte[]{}),
                StringFog.decrypt(new byte[]{},
                new byte[]{}));
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}), startMap);
        // The image loader is set on every call, before the conversation screen is started and can
        // need it.
        MQImage.setImageLoader(new MQGlideImageLoader4());
        // The device ID put into the client info is also reused as the customized ID below, so the
        // conversation is tied to this device.
        HashMap<String, String> info = new HashMap<>();
        info.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), description);
        info.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), position);
        info.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), AConfig.getDeviceID());


        String sex;
        // Calling equals on the decoded constants rather than on gender means a null gender does
        // not throw and simply falls through to the value in the final else.
        if (StringFog.decrypt(new byte[]{},
                new byte[]{}).equals(gender)) sex = StringFog.decrypt(new byte[]{},
                new byte[]{});
        else if (StringFog.decrypt(new byte[]{},
                new byte[]{}).equals(gender)) sex = StringFog.decrypt(new byte[]{},
                new byte[]{});
        else sex = StringFog.decrypt(new byte[]{},
                new byte[]{});
        info.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), sex);


        // TextUtils.isEmpty treats null and an empty string alike, so either gives an intent
        // without a scheduled group, while any other groupid is set with REDIRECT_GROUP as the
        // scheduling rule. Both the builder and startActivity use the activity that
        // ActivityManagerUtils reports as current.
        String customizedId = AConfig.getDeviceID();
        //用来配置当前咨询的客户端信息
        Intent intent = TextUtils.isEmpty(groupid) ? new MQIntentBuilder(ActivityManagerUtils.getInstance().getCurrentActivity())
                .setCustomizedId(customizedId)
                .setClientInfo(info)
                .updateClientInfo(info)
                .build() : new MQIntentBuilder(ActivityManagerUtils.getInstance().getCurrentActivity()).setCustomizedId(customizedId)
                .setClientInfo(info)
                .updateClientInfo(info)
                .setScheduledGroup(groupid)
                .setScheduleRule(MQScheduleRule.REDIRECT_GROUP)
                .build();

        ActivityManagerUtils.getInstance().getCurrentActivity().startActivity(intent);
        // Taken just after startActivity and effectively final so the anonymous callback can read
        // it; it is the start point of the duration reported on destroy.
        long onSteated = System.currentTimeMillis();

        // Registered after startActivity, which only schedules the launch, so the callback is in
        // place before the conversation activity is created on the main thread.
        MQConfig.setActivityLifecycleCallback(new MQActivityLifecycleCallback() {
            @Override
            public void onActivityCreated(MQConversationActivity activity, Bundle savedInstanceState) {
                // Logs an event with no parameters each time a conversation activity is created.
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                        new byte[]{}), null);
            }

            @Override
            public void onActivitySaveInstanceState(MQConversationActivity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(MQConversationActivity activity) {
                long onDestroy = System.currentTimeMillis();
                HashMap<String, String> map = new HashMap<>();
                // Duration in milliseconds as a decimal string: a launch at 1000000 and a destroy
                // at 1045000 give "45000".
                String time = String.valueOf(onDestroy - onSteated);
                map.put(StringFog.decrypt(new byte[]{},
                        new byte[]{}), time);
                map.put(StringFog.decrypt(new byte[]{},
                        new byte[]{}),
                        StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                // The duration event is sent before the Meiqia service is closed, and a second
                // event with no parameters follows the close.
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                        new byte[]{}), map);
                // 关闭 SDK 的全局服务
                MQManager.getInstance(activity).closeMeiqiaService();


                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                        new byte[]{}), null);

            }

            @Override
            public void onActivityStarted(MQConversationActivity activity) {

            }

            @Override
            public void onActivityResumed(MQConversationActivity activity) {

            }

            @Override
            public void onActivityPaused(MQConversationActivity activity) {

            }

            @Override
            public void onActivityStopped(MQConversationActivity activity) {

            }
        });
    }

    /**
     * Follows the same flow as the four-argument overload, except that the birthday string is also
     * added to the client info exactly as passed in, not converted to an age.
     */
    public static void startMQ(
            String groupid,
            String description,
            String position,
            String gender,
            String birthday
    ) {
        HashMap<String, String> startMap = new HashMap<>();
        startMap.put(StringFog.decrypt(new byte[]{},
                new byte[]{}),
                StringFog.decrypt(new byte[]{},
                new byte[]{}));
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}), startMap);
        MQImage.setImageLoader(new MQGlideImageLoader4());
        HashMap<String, String> info = new HashMap<>();
        info.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), description);
        info.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), position);
        // A null birthday is stored as a null value, since HashMap accepts null values.
        info.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), birthday);
        info.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), AConfig.getDeviceID());


        String sex;
        if (StringFog.decrypt(new byte[]{},
                new byte[]{}).equals(gender)) sex = StringFog.decrypt(new byte[]{},
                new byte[]{});
        else if (StringFog.decrypt(new byte[]{},
                new byte[]{}).equals(gender)) sex = StringFog.decrypt(new byte[]{},
                new byte[]{});
        else sex = StringFog.decrypt(new byte[]{},
                new byte[]{});
        info.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), sex);


        String customizedId = AConfig.getDeviceID();
        //用来配置当前咨询的客户端信息
        Intent intent = TextUtils.isEmpty(groupid) ? new MQIntentBuilder(ActivityManagerUtils.getInstance().getCurrentActivity())
                .setCustomizedId(customizedId)
                .setClientInfo(info)
                .updateClientInfo(info)
                .build() : new MQIntentBuilder(ActivityManagerUtils.getInstance().getCurrentActivity()).setCustomizedId(customizedId)
                .setClientInfo(info)
                .updateClientInfo(info)
                .setScheduledGroup(groupid)
                .setScheduleRule(MQScheduleRule.REDIRECT_GROUP)
                .build();

        ActivityManagerUtils.getInstance().getCurrentActivity().startActivity(intent);
        // Captured for the same reason as in the other overload; the callback below is a separate
        // instance holding its own copy of this timestamp.
        long onSteated = System.currentTimeMillis();

        MQConfig.setActivityLifecycleCallback(new MQActivityLifecycleCallback() {
            @Override
            public void onActivityCreated(MQConversationActivity activity, Bundle savedInstanceState) {
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                        new byte[]{}), null);
            }

            @Override
            public void onActivitySaveInstanceState(MQConversationActivity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(MQConversationActivity activity) {
                long onDestroy = System.currentTimeMillis();
                HashMap<String, String> map = new HashMap<>();
                // Same millisecond difference as the other overload: 2000000 at launch and 2030000
                // at destroy give "30000".
                String time = String.valueOf(onDestroy - onSteated);
                map.put(StringFog.decrypt(new byte[]{},
                        new byte[]{}), time);
                map.put(StringFog.decrypt(new byte[]{},
                        new byte[]{}),
                        StringFog.decrypt(new byte[]{},
                        new byte[]{}));
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                        new byte[]{}), map);
                // 关闭 SDK 的全局服务
                MQManager.getInstance(activity).closeMeiqiaService();


                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                        new byte[]{}), null);

            }

            @Override
            public void onActivityStarted(MQConversationActivity activity) {

            }

            @Override
            public void onActivityResumed(MQConversationActivity activity) {

            }

            @Override
            public void onActivityPaused(MQConversationActivity activity) {

            }

            @Override
            public void onActivityStopped(MQConversationActivity activity) {

            }
        });
    }

    /**
     * Parses birthday with a pattern from StringFog.decrypt and compares it with the current time.
     * Any exception, such as an unparseable or null birthday, or a pattern that SimpleDateFormat
     * rejects, is caught and gives 0.
     */
    private static int getAgeByBirth(String birthday) {
        int age = 0;
        try {
            Date date = new SimpleDateFormat(StringFog.decrypt(new byte[]{},
                    new byte[]{})).parse(birthday);
            // Both Calendar instances use the default time zone, so the year and day-of-year read
            // below are local values.
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());// 当前时间
            Calendar birth = Calendar.getInstance();
            birth.setTime(date);
            if (birth.after(now)) {//如果传入的时间，在当前时间的后面，返回0岁
                age = 0;
            } else {
                // Year difference, plus one if today's day-of-year is past the birth day-of-year.
                // Born on day 100 of 2000 and checked on day 200 of 2024 gives 24 + 1 = 25.
                // Checked on day 50 of 2024 it gives 24.
                age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                if (now.get(Calendar.DAY_OF_YEAR) > birth.get(Calendar.DAY_OF_YEAR)) {
                    age += 1;
                }
            }
            return age;
        } catch (Exception e) {//异常时返回0
            return 0;
        }
    }

}
