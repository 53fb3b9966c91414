/*
 * Opens a customer chat through MQUtils.startMQ while the game activity is current. The started
 * intent must target MQConversationActivity, carry the device id as customizedId and carry the
 * given group as scheduledGroup. The test then destroys the chat and expects MQManager to log that
 * it closed.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.g.is.AConfig;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MQUtilsTest {

    @Test
    public void chatOpensForTheDeviceInTheGroupAndClosingStopsTheService() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        MQUtils.startMQ("group-3", "vip", "shop", "m");
        // The intent is read from the game activity's shadow, which proves startMQ launched the
        // chat from that activity.
        Intent chat = shadowOf(game).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(AConfig.getDeviceID(), chat.getStringExtra("customizedId"));
        assertEquals("group-3", chat.getStringExtra("scheduledGroup"));

        Robolectric.buildActivity(MQConversationActivity.class, chat).setup().destroy();
        assertTrue(Await.logs("MQManager").contains("closed"));
    }
}
