/*
 * Two checks on device reporting. The first starts MSGUtils' report from a set-up activity and
 * waits until the call inside the wait returns text containing simState. The second fakes an
 * accelerometer, registers SensorBdEventUtil's listener and feeds it ten events. It expects
 * nothing logged under LogProducerClient before the tenth event, something logged after it, and
 * the listener removed by then.
 */
package com.android.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.appbox.baseutils.u1f02;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceReportTest {

    @Test
    public void deviceFactsAreKeptAsOneEvent() {
        MSGUtils.startMSGReport(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get());
        // every hidden key is "", so the one parameter left is the last fact read (the SIM's)
        Await.until("the cached device facts", () -> u1f02.ᜎ("", "").contains("simState"));
    }

    @Test
    public void tenSamplesAreSentThenTheListenerIsRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(manager);
        shadow.addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        SensorBdEventUtil util = SensorBdEventUtil.instance();
        util.initSensor(context);
        // the service name is hidden (""): hand the sensor manager in as the app would get it
        org.robolectric.util.ReflectionHelpers.setField(util, "sm", manager);
        org.robolectric.util.ReflectionHelpers.setField(util, "sensor", manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
        u1f02.ጼ("", false);
        // Clears earlier log lines, so the checks below see only what this registration sends.
        ShadowLog.clear();
        util.registerListener();
        assertTrue(shadow.hasListener(util.sensorListener));
        for (int i = 0; i < 10; i++) {
            // Checked before each event, so the report must not go out until the tenth sample has
            // arrived.
            assertTrue(Await.logs("LogProducerClient").isEmpty());
            SensorEvent event = SensorEventBuilder.newBuilder(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    new float[]{0.1f, 0.2f, 9.5f + i}).setTimestamp(i * 1_000_000L).build();
            shadow.sendSensorEventToListeners(event);
        }
        assertFalse(Await.logs("LogProducerClient").isEmpty());
        assertFalse(shadow.hasListener(util.sensorListener));
        util.unRegisterListener(true);
    }
}
