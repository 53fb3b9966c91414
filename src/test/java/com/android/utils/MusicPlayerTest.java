package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.unity3d.player.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    @Test
    public void aUrlIsPreparedAndStartedThenStopped() {
        String url = "http://127.0.0.1/theme.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MusicPlayer player = MusicPlayer.instance();
        player.playUrl(url);
        Await.until("playing", () -> player.MEDIA_PLAYER_MODE == 3);
        player.stop();
        Await.until("stopped", () -> player.mediaPlayer == null && player.mediaPlayerBg == null);
        assertEquals(6, player.MEDIA_PLAYER_MODE);
    }

    /** The notification's manager comes from a hidden service name (empty here), so the test hands it one. */
    @Test
    public void theNotificationsClickIntentCannotBeFilledInByOthers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        setStatic("mNotificationManager", context.getSystemService(NotificationManager.class));
        setStatic("mBuilder", new Notification.Builder(context, "music")
                .setContent(new RemoteViews(context.getPackageName(), R.layout.music_notification_layout)));
        MusicNotification.updateClick(context, false);
        assertNotNull(PendingIntent.getActivity(context, MusicNotification.showNavNotificationId, new Intent(),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
    }

    private static void setStatic(String name, Object value) throws Exception {
        Field field = MusicNotification.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
