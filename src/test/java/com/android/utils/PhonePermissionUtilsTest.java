/*
 * Checks checkNotifySetting, which must return true for a null context and false once the shadow
 * NotificationManager has notifications turned off. Also checks isPermissionGranted, which must be
 * false after an activity is set up and true once permissions are granted to the app.
 */
package com.android.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.android.utils.permission.PhonePermissionUtils;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhonePermissionUtilsTest {

    @Test
    public void notificationSettingAndPhonePermissionAreRead() {
        Context app = RuntimeEnvironment.getApplication();
        // A null context is reported as enabled rather than causing a failure.
        assertTrue(PhonePermissionUtils.checkNotifySetting(null));
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertFalse(PhonePermissionUtils.checkNotifySetting(app));

        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertFalse(PhonePermissionUtils.isPermissionGranted());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        assertTrue(PhonePermissionUtils.isPermissionGranted());
    }
}
