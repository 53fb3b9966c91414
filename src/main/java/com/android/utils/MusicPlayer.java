/*
 * Wraps Android MediaPlayer in three lazily created shared instances. The default one runs URL
 * playback, stop and release on a background HandlerThread, and the other two own a foreground
 * player and a background-music player directly. Callers load a source through playUrl, playUrlBg
 * or the playFromRaw helpers, each of which calls prepareAsync, and onPrepared then starts
 * whichever player finished preparing. onCompletion reloads looping sources unless
 * MEDIA_PLAYER_MODE records a pause or stop. That mode is written by the play, pause, stop and
 * release paths and by onPrepared, and release frees both native players and closes any held asset
 * descriptor.
 */
package com.android.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.player.StringFog;

import java.io.IOException;
import java.util.Timer;

public class MusicPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {
    /**
     * Log tag used by every Log.d call in the class.
     */
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Built with false, so it gets the play thread but no players until a PLAY or PLAY_LOCAL
     * message creates them on that thread.
     */
    private static MusicPlayer mInstance = null;

    public MediaPlayer mediaPlayer;
    /**
     * Zero-length array used only as the monitor for the double-checked creation of all three
     * singletons.
     */
    private static final byte[] lock = new byte[0];
    /**
     * Background thread whose looper runs playHandler; it is only created for instances built with
     * false.
     */
    private HandlerThread playHandlerThread;
    private Timer mTimer = new Timer();
    private static MusicPlayer mTipsPlayer = null;
    /**
     * Asset descriptor that playFileMusic loads into both players; releaseMediaPlayer02 closes and
     * clears it.
     */
    private AssetFileDescriptor file;

    /**
     * Main-looper handler, used only so release can drop anything queued on it.
     */
    private Handler handler;
    /**
     * Dispatches PLAY, PLAY_LOCAL, STOP and RELEASE onto playHandlerThread. It is null for
     * instances built with true, which is how stop and release decide to act directly.
     */
    private Handler playHandler;

    /**
     * Last non-empty URL given to playUrl(String); it is read on the play thread by playCurrentUrl
     * and reused by onCompletion to loop.
     */
    private String mCurrentUrl;

    private static final int PLAY = 101;
    private static final int STOP = 102;
    private static final int RELEASE = 103;
    private static final int ONSTOP = 104;
    private static final int PLAY_LOCAL = 105;

    /**
     * Decides whether completion of mediaPlayer replays mCurrentUrl; playUrl(String) forces it
     * true and playUrl(AssetFileDescriptor, boolean) copies its argument.
     */
    private boolean isLooper = true;
    /**
     * Same flag for mediaPlayerBg, set by playUrlBg; when true, completion reloads resourceId from
     * mContext.
     */
    private boolean isLooperBg;
    private Context mContext;
    private int resourceId;
    private static MusicPlayer mBGPlayer = null;
    public MediaPlayer mediaPlayerBg;

    /**
     * State code: 0 after release, 1 after construction, 3 once onPrepared started a player, 4
     * after play(), 5 after a pause and 6 after stop(). onCompletion relies on 5 and 6 to suppress
     * looping.
     */
    public int MEDIA_PLAYER_MODE = 0;

    /**
     * Double-checked lazy creation under lock; the first caller builds the thread-backed instance.
     */
    public static MusicPlayer instance() {
        if (null == mInstance) {
            synchronized (lock) {
                if (null == mInstance) {
                    mInstance = new MusicPlayer(false);
                }
            }
        }
        return mInstance;
    }

    /**
     * Lazily creates a shared instance built with true, which owns both players directly.
     */
    public static MusicPlayer instance2() {
        if (null == mTipsPlayer) {
            synchronized (lock) {
                if (null == mTipsPlayer) {
                    mTipsPlayer = new MusicPlayer(true);
                }
            }
        }
        return mTipsPlayer;
    }

    /**
     * A separate instance also built with true, kept apart from instance2's so the two have
     * independent players and flags.
     */
    public static MusicPlayer instance3() {
        if (mBGPlayer == null) {
            synchronized (lock) {
                if (mBGPlayer == null)
                    mBGPlayer = new MusicPlayer(true);
            }
        }
        return mBGPlayer;
    }

    /**
     * With true, builds both players with this object as the buffering, prepared and completion
     * listener. With false, it starts the play thread and its handler instead and leaves the
     * players to be made on that thread. The mode becomes 1 unless the false branch throws, in
     * which case the constructor returns early and the mode stays 0.
     */
    public MusicPlayer(boolean isMediaPlayer) {
        if (isMediaPlayer) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnBufferingUpdateListener(MusicPlayer.this);
                mediaPlayer.setOnPreparedListener(MusicPlayer.this);
                mediaPlayer.setOnCompletionListener(MusicPlayer.this);


                mediaPlayerBg = new MediaPlayer();
                mediaPlayerBg.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayerBg.setOnBufferingUpdateListener(MusicPlayer.this);
                mediaPlayerBg.setOnPreparedListener(MusicPlayer.this);
                mediaPlayerBg.setOnCompletionListener(MusicPlayer.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                handler = new Handler(Looper.getMainLooper());
                // The thread must be started first because createHandlerIfNeed reads its looper.
                createHandlerThreadIfNeed();
                createHandlerIfNeed();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        MEDIA_PLAYER_MODE = 1;
    }

    private void createHandlerIfNeed() {
        if (playHandler == null) {
            // Bound to the play thread's looper, so every case below runs off the main thread, one
            // message at a time in send order.
            playHandler = new Handler(playHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case PLAY_LOCAL:
                            playLocalMusic();
                            break;
                        case PLAY:
                            playCurrentUrl();
                            break;
                        case STOP:
                            stopMediaPlayers();
                            break;
                        case RELEASE:
                            releaseMediaPlayer02();
                            break;
                    }
                }
            };
        }
    }

    /**
     * Reached only through PLAY_LOCAL; it makes sure both players exist before loading file into
     * them.
     */
    private void playLocalMusic() {

        createPlayerIfNeed();

        playFileMusic();
    }

    /**
     * Stops and releases each existing player, resets the mode to 0, closes file and then clears
     * the main-thread queue. The file close appears in both blocks, so whichever block runs first
     * closes and nulls it and the second finds it null.
     */
    public void releaseMediaPlayer02() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();

                MEDIA_PLAYER_MODE = 0;

                if (file != null) {
                    file.close();
                    file = null;
                }
            } catch (Exception e) {
            }
            // Cleared even if stop or release threw, so later calls see no player and
            // createPlayerIfNeed builds a new one.
            mediaPlayer = null;
        }

        if (mediaPlayerBg != null) {
            try {
                mediaPlayerBg.stop();
                mediaPlayerBg.release();

                MEDIA_PLAYER_MODE = 0;

                if (file != null) {
                    file.close();
                    file = null;
                }
            } catch (Exception e) {
            }
            mediaPlayerBg = null;
        }
        // players created with a MediaPlayer have no main-thread handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Detaches the prepared and completion listeners before stopping, so a pending prepare or
     * completion no longer calls back into this object. Both players are then released and nulled,
     * and the next play request recreates them.
     */
    private void stopMediaPlayers() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            try {
                // stop throws IllegalStateException in states such as idle; it is ignored so that
                // release still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (mediaPlayerBg != null) {
            mediaPlayerBg.setOnPreparedListener(null);
            mediaPlayerBg.setOnCompletionListener(null);
            try {
                mediaPlayerBg.stop();
            } catch (IllegalStateException e) {
            }
            mediaPlayerBg.release();
            mediaPlayerBg = null;
        }
    }

    /**
     * Runs on the play thread for PLAY and reads mCurrentUrl only when the message is handled. If
     * playUrl("a") and playUrl("b") are both queued before handling, both PLAY messages load "b".
     */
    private void playCurrentUrl() {

        createPlayerIfNeed();
        playUrlOnPlayers(mCurrentUrl);
    }

    /**
     * Only mediaPlayer is loaded here. reset returns it to idle so that setDataSource is accepted,
     * and prepareAsync returns at once, leaving onPrepared to start playback.
     */
    private void playUrlOnPlayers(String url) {
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads file into mediaPlayer and then mediaPlayerBg in separate try blocks, so an exception
     * on the first does not prevent the second. A null file returns from the method at the first
     * check, so neither player is touched.
     */
    private void playFileMusic() {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + (file == null));
            if (file == null) {
                return;
            }
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + (file == null));
            if (file == null) {
                return;
            }
            mediaPlayerBg.stop();
            mediaPlayerBg.reset();
            mediaPlayerBg.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayerBg.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreates whichever player was released or never made, with this object as listener; the
     * stream type is set later by playUrlOnPlayers for mediaPlayer.
     */
    private void createPlayerIfNeed() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnBufferingUpdateListener(MusicPlayer.this);
            mediaPlayer.setOnPreparedListener(MusicPlayer.this);
            mediaPlayer.setOnCompletionListener(MusicPlayer.this);
        }
        if (mediaPlayerBg == null) {
            mediaPlayerBg = new MediaPlayer();
            mediaPlayerBg.setOnBufferingUpdateListener(MusicPlayer.this);
            mediaPlayerBg.setOnPreparedListener(MusicPlayer.this);
            mediaPlayerBg.setOnCompletionListener(MusicPlayer.this);
        }
    }

    /**
     * Creates and starts the thread once; it must be started before getLooper can hand playHandler
     * a looper.
     */
    private void createHandlerThreadIfNeed() {
        if (playHandlerThread == null) {
            playHandlerThread = new HandlerThread(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playHandlerThread.start();
        }
    }

    /**
     * Starts or resumes mediaPlayer on the calling thread; the mode is set to 4 even when there is
     * no player and the call returns.
     */
    public void play() {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            MEDIA_PLAYER_MODE = 4;
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Records the URL and queues PLAY for the play thread. An empty or null URL returns after
     * isLooper has already been forced true.
     */
    public void playUrl(String videoUrl) {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            isLooper = true;
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }

            mCurrentUrl = videoUrl;
            playHandler.sendEmptyMessageDelayed(PLAY, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an asset range into mediaPlayer on the calling thread, bypassing the play thread; the
     * playFromRaw helpers close the descriptor right after this returns.
     */
    public void playUrl(AssetFileDescriptor rad, boolean looper) {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + looper);
            if (rad == null) {
                return;
            }
            isLooper = looper;
            createPlayerIfNeed();
            // reset is accepted from any state, so a player that is still playing can be reloaded.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(rad.getFileDescriptor(), rad.getStartOffset(), rad.getLength());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as playUrl(AssetFileDescriptor, boolean), but for mediaPlayerBg and isLooperBg.
     */
    public void playUrlBg(AssetFileDescriptor rad, boolean looper) {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + looper);
            if (rad == null) {
                return;
            }
            isLooperBg = looper;
            createPlayerIfNeed();
            mediaPlayerBg.reset();
            mediaPlayerBg.setDataSource(rad.getFileDescriptor(), rad.getStartOffset(), rad.getLength());
            mediaPlayerBg.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            if (mediaPlayer == null)
                return;

            // Unlike play(), the mode is set only once a player exists; onCompletion then skips
            // looping.
            MEDIA_PLAYER_MODE = 5;
            mediaPlayer.pause();
        } catch (Exception e) {
        }
    }

    public void pauseBg() {
        Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            if (mediaPlayerBg == null)
                return;

            // Shares mode 5 with pause, so pausing the background player also stops mediaPlayer
            // from looping, and the reverse holds too.
            MEDIA_PLAYER_MODE = 5;
            mediaPlayerBg.pause();
        } catch (Exception e) {
        }
    }

    /**
     * Mode 6 is set before the stop is queued, so a completion that arrives in between already
     * sees it and does not loop.
     */
    public void stop() {
        try {
            Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            MEDIA_PLAYER_MODE = 6;
            if (playHandler == null) {
                stopMediaPlayers(); // players created with a MediaPlayer have no play thread
            } else {
                playHandler.sendEmptyMessage(STOP);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the play thread when there is one and directly otherwise; a RELEASE queued after a
     * STOP runs after it.
     */
    public void release() {
        Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
        try {
            if (playHandler != null) {
                playHandler.sendEmptyMessage(RELEASE);
            } else {
                releaseMediaPlayer02();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts whichever player finished prepareAsync. Both players share this listener, so the mode
     * becomes 3 for either one.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
        try {
            player.start();

            MEDIA_PLAYER_MODE = 3;
        } catch (Exception e) {

        }
        Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Looping works by reloading the source: mediaPlayer re-sends mCurrentUrl through playUrl, and
     * mediaPlayerBg reopens resourceId from mContext. Both checks compare identity with the
     * current fields, so a completion from a player that has since been replaced matches neither.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + MEDIA_PLAYER_MODE
                + StringFog.decrypt(new byte[]{}, new byte[]{}) + isLooper);
        try {
            // no restart once paused (5) or stopped (6)
            if (MEDIA_PLAYER_MODE == 5 || MEDIA_PLAYER_MODE == 6) {
                return;
            }

            if (player == mediaPlayer) {

                if (isLooper) {
                    playUrl(mCurrentUrl);
                }
            }

            if (player == mediaPlayerBg) {
                if (isLooperBg) {
                    playFromRawFileLooper(mContext, resourceId);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only logs the buffering progress, given as a percent.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.d(TAG, percent + StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Opens a raw resource as a descriptor range and plays it once on mediaPlayer, closing the
     * descriptor after playUrl has passed it to setDataSource.
     */
    public void playFromRawFile(Context cx, int id) {
        try {
            AssetFileDescriptor afd = cx.getResources().openRawResourceFd(id);
            try {
                playUrl(afd, false);
                afd.close();
            } catch (IOException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as playFromRawFile, but for a path under the app assets.
     */
    public void playFromRawPath(Context cx, String path) {
        try {
            AssetFileDescriptor afd = cx.getResources().getAssets().openFd(path);
            try {
                playUrl(afd, false);
                afd.close();
            } catch (IOException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remembers the context and id so onCompletion can reopen the same resource, then plays it on
     * mediaPlayerBg with looping on.
     */
    public void playFromRawFileLooper(Context cx, int id) {

        // Stored before opening, so even a resource that fails to open becomes the one
        // onCompletion retries.
        mContext = cx;
        resourceId = id;

        try {
            AssetFileDescriptor afd = cx.getResources().openRawResourceFd(id);
            try {
                playUrlBg(afd, true);
                afd.close();
            } catch (IOException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
