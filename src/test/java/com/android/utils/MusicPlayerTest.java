/*
 * Registers media info for a URL (60 seconds long, ready at once) so ShadowMediaPlayer can play
 * it. After playUrl, MusicPlayer must reach mode 3; after stop, it must release both players and
 * end in mode 6.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
