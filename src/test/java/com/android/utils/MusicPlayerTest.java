package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.RemoteViews;

import com.unity3d.player.R;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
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
        assertNull(shadowOf(player.mediaPlayerBg).getDataSource()); // the stream plays once, not also on the music player
        player.stop();
        Await.until("stopped", () -> player.mediaPlayer == null && player.mediaPlayerBg == null);
        assertEquals(6, player.MEDIA_PLAYER_MODE);
    }

    /** A one-shot clip and looping background music on one player: each end concerns only its own sound. */
    @Test
    public void aClipAndTheBackgroundMusicEachEndOnTheirOwn() {
        MusicPlayer clipFirst = clipAndMusic(1_000, 60_000, true);
        assertTrue(clipFirst.mediaPlayerBg.getCurrentPosition() >= 1_500); // the clip's end didn't restart the music

        MusicPlayer musicFirst = clipAndMusic(60_000, 1_000, false);
        assertTrue(musicFirst.mediaPlayerBg.isPlaying()); // the music loops after a clip played
    }

    /** The tips and background players have no play thread: stop() stops and releases their players, they play again after, and release() releases them. */
    @Test
    public void aPlayerWithoutAPlayThreadStopsPlaysAgainAndReleases() {
        MusicPlayer player = clipAndMusic(1_000, 60_000, true);
        MediaPlayer music = player.mediaPlayerBg;
        player.stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        player.playFromRawFileLooper(RuntimeEnvironment.getApplication(), R.drawable.ic_launcher);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(player.mediaPlayerBg.isPlaying());
        MediaPlayer again = player.mediaPlayerBg;
        player.release();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(again).getState());
    }

    /** Plays a clip and background music (any packaged file: Robolectric's player doesn't decode it) for 2 s. */
    private static MusicPlayer clipAndMusic(int clipMillis, int musicMillis, boolean clipFirst) {
        Context context = RuntimeEnvironment.getApplication();
        AtomicInteger sources = new AtomicInteger();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                sources.getAndIncrement() == 0 == clipFirst ? clipMillis : musicMillis, 0));
        MusicPlayer player = new MusicPlayer(true);
        if (clipFirst) {
            player.playFromRawFile(context, R.drawable.ic_launcher);
        }
        player.playFromRawFileLooper(context, R.drawable.ic_launcher);
        if (!clipFirst) {
            player.playFromRawFile(context, R.drawable.ic_launcher);
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return player;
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
