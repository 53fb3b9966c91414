/*
 * Samples the accelerometer in bursts and reports each burst as a MultiProcessBoxTracker event.
 * initSensor looks up the SensorManager and the default accelerometer, and registerListener clears
 * the buffers and starts listening at UI rate. The listener buffers x, y and z values. Once it
 * holds ten samples and more than a second has passed since the last report, it sends them, clears
 * state and unregisters with isRelease false, which schedules a re-register on the main-thread
 * handler one minute later. Calling unRegisterListener(true) stops listening and cancels that
 * pending restart.
 */
package com.android.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.unity3d.player.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：传感器数据收集
 */
public class SensorBdEventUtil {
    /**
     * Bound to the main looper, so the delayed re-register always runs on the main thread.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());
    private final static byte[] lock = new byte[0];
    private static SensorBdEventUtil mInstance = null;
    private Sensor sensor;
    private SensorManager sm;
    
    /**
     * Creates the single instance on the first call, repeating the null check inside the lock so
     * that threads racing past the first check do not each build one.
     */
    public static SensorBdEventUtil instance() {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    mInstance = new SensorBdEventUtil();
                }
            }
        }
        return  mInstance;
    }

    // 上次上报的时间
    private long bdTime = 0;
    /**
     * Three parallel buffers hold one string per sample each, and the same index in each list
     * comes from the same sensor event.
     */
    private List<String> sensorX = new ArrayList<>();
    private List<String> sensorY = new ArrayList<>();
    private List<String> sensorZ = new ArrayList<>();

    // 上次的事件戳(与本次事件戳比较，计算两次加速度采集时间间隔）
    private long timestamp = 0;
    /**
     * Reused for every report and cleared after each one is sent.
     */
    private HashMap<String, String> bdMap = new HashMap<>();


    /**
     * 初始化传感器数据
     */
    public void initSensor(Context context) {
        try {
            // If the lookup throws, sm stays null, and registerListener and unRegisterListener
            // then do nothing.
            sm = (SensorManager) context.getSystemService(StringFog.decrypt(new byte[]{},
                    new byte[]{}));
            sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } catch (Exception e) {
        }
    }

    SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            try {
                //注册状态下
                sensorX.add(String.valueOf(event.values[0]));
                sensorY.add(String.valueOf(event.values[1]));
                sensorZ.add(String.valueOf(event.values[2]));
                // If the tenth sample arrives within a second of the last report, the lists grow
                // past ten and this branch is not reached again until registerListener clears
                // them.
                if (sensorX.size() == 10 && System.currentTimeMillis() - bdTime > 1000L) {
                    bdMap.put(StringFog.decrypt(new byte[]{},
                            new byte[]{}), "" + (event.timestamp / 1000000 - timestamp));
                    bdMap.put(StringFog.decrypt(new byte[]{},
                            new byte[]{}), JSONArray.parseArray(JSON.toJSONString(sensorX)).toString());
                    bdMap.put(StringFog.decrypt(new byte[]{},
                            new byte[]{}), JSONArray.parseArray(JSON.toJSONString(sensorY)).toString());
                    bdMap.put(StringFog.decrypt(new byte[]{},
                            new byte[]{}), JSONArray.parseArray(JSON.toJSONString(sensorZ)).toString());
                    //原生埋点，传感器埋点
                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{},
                            new byte[]{}), bdMap);
                    // The report time is taken after sending, so the one-second minimum gap is
                    // counted from this point.
                    bdTime = System.currentTimeMillis();
                    //清空暂时存储的传感器数据
                    sensorX.clear();
                    sensorY.clear();
                    sensorZ.clear();
                    bdMap.clear();
                    //反注册传感器监听器！！！！
                    unRegisterListener(false);
                }
                // Stored in milliseconds so that the next sample can compute its gap; it is
                // updated after the check, so at the tenth sample it still holds the ninth
                // sample's time.
                timestamp = event.timestamp / 1000000;
            } catch (Exception e) {
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * The buffers are emptied before listening starts, so each burst counts its ten samples from
     * zero.
     */
    public void registerListener() {
        //清空暂时存储的传感器数据
        sensorX.clear();
        sensorY.clear();
        sensorZ.clear();
        bdMap.clear();
        if (sm != null) {
            sm.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * With isRelease true, every pending callback on the shared handler is removed, which stops
     * the cycle; with false, listening resumes after 60 000 ms.
     */
    public void unRegisterListener(boolean isRelease) {
        if (sm != null) {
            sm.unregisterListener(sensorListener);
        }
        if (isRelease) {
            handler.removeCallbacksAndMessages(null);
        } else if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    registerListener();//注册传感器监听器！！！！
                }
            }, 1000 * 60);
        }
    }
}
