/*
 * Background music playback service that owns a PlayList queue and an AudioPlayer, serves clients
 * through one binder stub, takes commands from start intents and broadcast actions, and reports
 * every change as a broadcast carrying the current song and play state. Commands flow through
 * processCmd, safeSkip, playAt, playNext or setList into playCurrent, which releases the player,
 * checks the song's file, loads, plays and moves the service to the foreground. Player events
 * return through onPlayerEvent, where one event advances the queue and others stop, report or hand
 * off to handlers. Load and file errors are counted in a static counter that caps how many
 * automatic skips the error paths queue before they give up. onCreate must run before most
 * methods, since it creates the AudioPlayer, preferences, wake lock and receivers, then loads the
 * whole media library as the queue.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.miniqqmusic.basic.controller.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.db.MediaLib;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.util.MusicLog;
import com.tencent.miniqqmusic.basic.util.Util;
import com.tencent.pad.qq.component.PadQQToast;

import java.io.File;

public class QQPlayerService
        extends Service
        implements PlayerState, PlayerListener {
    /**
     * Suffix appended to every action constant below, so intents match only between components
     * built with the same configured app name.
     */
    private static final String MINI_PRODUCT_NAME = MiniQQMusicConfig.getAppName();
    public static final String ACTION_PLAYER_VIEWER = "com.tencent.miniqqmusic.PLAYER_VIEWER"
            + MINI_PRODUCT_NAME;
    public static final String ACTION_PLAYLIST_VIEWER = "com.tencent.miniqqmusic.PLAYLIST_VIEWER"
            + MINI_PRODUCT_NAME;
    public static final String META_CHANGED = "com.tencent.miniqqmusic.metachanged"
            + MINI_PRODUCT_NAME;
    public static final String PLAYLIST_CHANGED = "com.tencent.miniqqmusic.queuechanged"
            + MINI_PRODUCT_NAME;
    public static final String PLAYSTATE_CHANGED = "com.tencent.miniqqmusic.playstatechanged"
            + MINI_PRODUCT_NAME;
    public static final String ERR_CHANGED = "com.tencent.miniqqmusic.errchanged"
            + MINI_PRODUCT_NAME;
    public static final String SERVICE_PLAY_ERROR = "com.tencent.miniqqmusic.filenoterrchanged"
            + MINI_PRODUCT_NAME;
    public static final String FILE_EXIST_CHANGED = "com.tencent.miniqqmusic.filexistchanged"
            + MINI_PRODUCT_NAME;
    public static final String CONN_ERROR =
            "com.tencent.miniqqmusic.connerror" + MINI_PRODUCT_NAME;
    public static final String FILE_SONG_DELETE = "com.tencent.miniqqmusic.deletesong"
            + MINI_PRODUCT_NAME;
    public static final String FILE_SONG_INSERT = "com.tencent.miniqqmusic.insertsong"
            + MINI_PRODUCT_NAME;
    public static final String CLEAR_PLAYLIST = "com.tencent.miniqqmusic.clearplaylist"
            + MINI_PRODUCT_NAME;
    public static final String FULL_STORE_SPACE = "com.tencent.miniqqmusic.fullstorespace"
            + MINI_PRODUCT_NAME;
    public static final String DOWN_LOAD_FLAG_CHANGE = "com.tencent.miniqqmusic.dlflagchange"
            + MINI_PRODUCT_NAME;
    public static final String DOWN_LOAD_FLAG_CHANGE_ACTION = "com.tencent.miniqqmusic.dlflagchangeaction"
            + MINI_PRODUCT_NAME;

    public static final String SERVICE_EXIT = "com.tencent.miniqqmusic.exit" + MINI_PRODUCT_NAME;

    public static final String SERVICE_PLAY_TIPS = "com.tencent.miniqqmusic.tips" + MINI_PRODUCT_NAME;

    public static final String ADD_NOTIFICATION = "com.tencent.miniqqmusic.addnotification"
            + MINI_PRODUCT_NAME;
    public static final String DEl_NOTIFICATION = "com.tencent.miniqqmusic.delnotification"
            + MINI_PRODUCT_NAME;
    public static final String PLAY_END = "com.tencent.miniqqmusic.playend" + MINI_PRODUCT_NAME;
    public static final String PLAYBACK_COMPLETE = "com.tencent.miniqqmusic.playbackcomplete"
            + MINI_PRODUCT_NAME;
    public static final String SERVICECMD = "com.tencent.miniqqmusic.musicservicecommand"
            + MINI_PRODUCT_NAME;
    public static final String TOGGLEPAUSE_ACTION = "com.tencent.miniqqmusic.musicservicecommand.togglepause"
            + MINI_PRODUCT_NAME;
    public static final String PAUSE_ACTION = "com.tencent.miniqqmusic.qqmusicservicecommand.pause"
            + MINI_PRODUCT_NAME;
    public static final String PREVIOUS_ACTION = "com.tencent.miniqqmusic.musicservicecommand.previous"
            + MINI_PRODUCT_NAME;
    public static final String NEXT_ACTION = "com.tencent.miniqqmusic.musicservicecommand.next"
            + MINI_PRODUCT_NAME;
    /**
     * Extra key read by onStart; its value is compared in processCmd with the command words that
     * follow.
     */
    public static final String CMDNAME = "command";
    public static final String CMDPAUSE = "pause";
    public static final String CMDSTOP = "stop";
    public static final String CMDPREVIOUS = "previous";
    public static final String CMDNEXT = "next";
    public static final String CMDTOGGLEPAUSE = "togglepause";
    /**
     * Extra keys written by broadcastState, plus the tips key, which the tips broadcasts write as
     * the literal "tipsType".
     */
    public static final String KEY_MSG = "mediaData";
    public static final String KEY_DOWNLOAD_ICON = "downloadIconFlag";
    public static final String KEY_PLAY_STATE = "playState";
    public static final String KEY_SONGINFO = "songinfo";
    public static final String KEY_PLAY_TIPS = "tipsType";
    private static final String TAG = "QQPlayerService";

    /**
     * Delay in milliseconds (60 s) before the idle message fires; each re-arm removes any pending
     * one first.
     */
    private static final int IDLE_DELAY = 60000;

    private static final int PLAYBACK_SERVICE_STATUS = 1;

    private static final int RENAME_SERVICE_STATUS = 211;

    /**
     * Consecutive playback failures, static and so shared by every instance; reset on a successful
     * start, in playAll and playAt, and when an error path gives up.
     */
    static int mPlayErrorCount = 0;

    private static final int MAX_PLAY_ERROR_COUNT = 4;

    /**
     * what code of the delayed message that reopens the skip gate after safeSkip.
     */
    private static final int NEXT_SAFE = 0;

    /**
     * Volume id of the external storage root, read once in onCreate.
     */
    int fatVolumeId;

    private AudioPlayer audioPlayer = null;

    /**
     * Created in the constructor so it exists before onCreate registers this service as its
     * listener.
     */
    PlayList playList = null;

    /**
     * Single binder instance handed to every client in onBind.
     */
    private final IQQPlayerService.Stub mBinder = new PlayerServiceBinder(this);

    private SharedPreferences prefs;

    private BroadcastReceiver sdCardReceiver = null;

    /**
     * Arguments of the last accepted setList call; its playListType and playAction entries steer
     * error handling and end-of-list behaviour. While it is null, list type 1 is assumed.
     */
    Bundle playBundle = null;

    /**
     * Start id of the latest non-null start intent, passed to stopSelf in onUnbind; -1 until such
     * an intent arrives.
     */
    int startId = -1;

    boolean bound = false;

    /**
     * Starts at -1 so the first setPlayMode call always differs and applies its flags.
     */
    private int playMode = -1;
    /**
     * Partial wake lock made non-reference-counted in onCreate, so a single release drops it
     * however often it was acquired.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * Message 1 is posted here by the error paths in place of a direct skip, and onUnbind treats a
     * pending one as queued work.
     */
    Handler playHandler = new PlayHandler(this);

    private BroadcastReceiver commandReceiver = new CommandReceiver(this);

    /**
     * When true, onUnbind neither arms the idle message nor stops the service while nothing plays.
     */
    boolean keepAlive = false;

    PhoneStateListener phoneListener = new PhoneStateHandler(this);

    private Handler idleHandler = new IdleHandler(this);

    /**
     * Gate for safeSkip: cleared by a skip and set again through skipHandler after the delay.
     */
    boolean canSkip = true;

    private final Handler skipHandler = new ServiceReadyHandler(this);

    /**
     * Receives event codes 2 and 9 from onPlayerEvent as message what values.
     */
    private Handler notifyHandler = new PlaybackErrorHandler(this);

    public QQPlayerService() {
        playList = new PlayList();
    }

    /**
     * Always false, so every state broadcast carries a false download-icon flag.
     */
    final boolean isDownloadIconShown() {
        return false;
    }

    final int getPlayListType() {
        // Type 1 is used both when no bundle is set and when the bundle lacks the key.
        return playBundle != null ? playBundle.getInt("playListType", 1) : 1;
    }

    /**
     * Maps a command word or a broadcast action to playback; either source alone selects a branch,
     * and the first match wins. Next and previous go through the debounced safeSkip; togglepause
     * pauses when playing, resumes when the player reports state 1, and otherwise reloads the
     * current song; stop pauses and rewinds to 0 instead of releasing the player.
     */
    void processCmd(String action, String cmd) {
        MusicLog.i(TAG,
                new StringBuilder().append("[QQPlayerService]processCmd action=").append(action)
                        .append(" cmd=").append(cmd).toString());
        if (("next".equals(cmd)) || (NEXT_ACTION.equals(action))) {
            safeSkip(false);
        } else if (("previous".equals(cmd)) || (PREVIOUS_ACTION.equals(action))) {
            safeSkip(true);
        } else if (("togglepause".equals(cmd)) || (TOGGLEPAUSE_ACTION.equals(action))) {
            if (isPlaying()) {
                pausePlayback();
            } else if (getPlayState() == 1) {
                togglePause();
            } else {
                playCurrent(false);
            }
        } else if (("pause".equals(cmd)) || (PAUSE_ACTION.equals(action))) {
            pausePlayback();
        } else if ("stop".equals(cmd)) {
            pausePlayback();
            seek(0L);
        }
    }

    /**
     * Toast length code is 1 when isLong, else 0; any exception from the toast component is logged
     * and swallowed, so callers never fail on display.
     */
    private void showToast(String str, boolean isLong) {
        try {
            PadQQToast.makeText(getApplicationContext(), str, isLong ? 1 : 0).show();
        } catch (Exception e) {
            MusicLog.e(TAG, e.toString());
        }
    }

    private boolean hasPlayListType(Bundle args) {
        return args == null ? false : args.containsKey("playListType");
    }

    /**
     * Handles a song whose file is missing: optionally marks it failed (state -1), then, for list
     * types 1 and 3 only, broadcasts tip 300 and either queues an automatic skip or gives up.
     * Returns true when it took over and false for other list types, so the caller carries on.
     * Example: 5 songs, card present, mode 12, count 2 gives count 3 and message 1 sent; with
     * count 4 it broadcasts META_CHANGED, resets the count and cancels the notification.
     */
    private boolean handleSongError(SongInfo currentSong, boolean forceRemove) {
        boolean flag = false;
        // Only a non-negative state is overwritten; a song already negative keeps its value.
        if ((forceRemove) && (currentSong.getFileState() >= 0)) {
            currentSong.setFileState(-1);
        }
        int playListType = getPlayListType();
        if ((playListType != 1) && (playListType != 3)) {
            return false;
        }
        Intent intent = new Intent(QQPlayerService.SERVICE_PLAY_TIPS);
        intent.putExtra("tipsType", 300);
        sendBroadcast(intent);
        flag = true;
        // skip to the next song unless errors keep repeating or only one song can play
        if ((Util.hasSdcard()) && (getPlayListSize() > 1) && (getPlayMode() != 11)
                && (mPlayErrorCount < 4)) {
            mPlayErrorCount += 1;
            playHandler.sendEmptyMessage(1);
        } else {
            broadcast(QQPlayerService.META_CHANGED);
            mPlayErrorCount = 0;
            cancelNotification();
        }
        return flag;
    }

    private void onCommand(String command) {
    }

    /**
     * Every outgoing state broadcast is built here. The song extra is added only when there is a
     * current song, and the message only when info is non-null; the icon flag and play state are
     * always present.
     */
    final void broadcastState(String action, String info) {
        Intent intent = new Intent(action);
        if (playList.hasCurrentSong()) {
            intent.putExtra(QQPlayerService.KEY_SONGINFO, playList.getCurrentSong());
        }
        intent.putExtra(QQPlayerService.KEY_DOWNLOAD_ICON, isDownloadIconShown());
        intent.putExtra(QQPlayerService.KEY_PLAY_STATE, getPlayState());
        if (info != null) {
            intent.putExtra(QQPlayerService.KEY_MSG, info);
        }
        sendBroadcast(intent);
    }

    /**
     * Starts the current song under the service lock; with no current song it does nothing. Type 0
     * songs need an existing file and a successful load, otherwise the error-skip logic runs and
     * the method returns early. Other types check the file softly and load and play without
     * testing the load result. After a start it goes foreground and broadcasts META_CHANGED when
     * the player was not in state 1 before loading.
     */
    private void playCurrent(boolean check) {
        boolean isConnecting = false;
        synchronized (this) {
            MusicLog.i(TAG, "[QQPlayerService]play");
            if (playList.hasCurrentSong()) {
                SongInfo currentSong = playList.getCurrentSong();
                MusicLog.i(TAG,
                        new StringBuilder().append("[QQPlayerService]play song id=")
                                .append(currentSong.getId()).append(" name=")
                                .append(currentSong.getName()).toString());
                int playListType = getPlayListType();
                // Released before any check, so the previous track is let go even when this song
                // then fails.
                audioPlayer.release();
                if (currentSong.getSongType() == 0) {
                    String resourcePath = currentSong.getFilePath();
                    // A null, empty or nonexistent path all count as missing; the song is
                    // force-marked failed and the method returns whatever handleSongError decided.
                    if ((resourcePath == null) || ((resourcePath != null) && ((resourcePath
                            .length() == 0) || (!new File(resourcePath).exists())))) {
                        handleSongError(currentSong, true);
                        return;
                    }
                    // Sampled before load; any state other than 1 leads to a META_CHANGED
                    // broadcast once playback starts.
                    if (audioPlayer.getState() != 1) {
                        isConnecting = true;
                    }
                    boolean loadResult = audioPlayer
                            .load(getApplicationContext(), currentSong, playListType);
                    // The counter is raised before the limit test, so on this path the first three
                    // failures in a row queue a skip and the fourth (count 4) stops playback and
                    // resets the count.
                    if (!loadResult) {
                        mPlayErrorCount += 1;
                        MusicLog.e(TAG,
                                new StringBuilder().append(
                                        "player error!!--mPlayErrorCount=")
                                        .append(mPlayErrorCount).toString());
                        Intent intent = new Intent(QQPlayerService.SERVICE_PLAY_TIPS);
                        intent.putExtra("tipsType", 300);
                        sendBroadcast(intent);
                        if (currentSong != null) {
                            if (currentSong.getFileState() >= 0) {
                                currentSong.setFileState(-1);
                            }
                        }
                        if ((Util.hasSdcard()) && (getPlayListSize() > 1)
                                && (getPlayMode() != 11) && (mPlayErrorCount < 4)) {
                            MusicLog.e(TAG, "player error!!---->next()");
                            playHandler.sendEmptyMessage(1);
                        } else {
                            mPlayErrorCount = 0;
                            MusicLog.e(TAG, "player error!!---->stop");
                            stopPlayback();
                            broadcast(QQPlayerService.META_CHANGED);
                        }
                        return;
                    }
                    // Reaching play() means the file loaded, so a song earlier marked failed is
                    // set back to state 0 and listeners get FILE_EXIST_CHANGED.
                    audioPlayer.play();
                    mPlayErrorCount = 0;
                    if (currentSong.getFileState() < 0) {
                        currentSong.setFileState(0);
                        broadcast(QQPlayerService.FILE_EXIST_CHANGED);
                    }
                } else {
                    currentSong.getSongType();
                    currentSong.getId();
                    if (currentSong != null) {
                        String resourcePath = currentSong.getFilePath();
                        if ((resourcePath != null)
                                && (new File(resourcePath).exists())) {
                            if (currentSong.getFileState() < 0) {
                                currentSong.setFileState(0);
                                broadcast(QQPlayerService.FILE_EXIST_CHANGED);
                            }
                        } else if (handleSongError(currentSong, false)) {
                            return;
                        }
                    }
                    mPlayErrorCount = 0;
                    if (audioPlayer.getState() != 1) {
                        isConnecting = true;
                    }
                    audioPlayer.load(getApplicationContext(), currentSong, playListType);
                    audioPlayer.play();
                }
                // Goes foreground after every start that gets this far, using id -1 and an empty
                // Notification.
                updateForeground(true);
                if (isConnecting) {
                    broadcast(QQPlayerService.META_CHANGED);
                }
                refreshPlayState();
            }
        }
    }

    private void showShortToast(String str) {
        showToast(str, false);
    }

    /**
     * Moves one step and plays; if the list then has no current song, a position one past the end
     * is pulled back to the last index before stopping and broadcasting PLAYBACK_COMPLETE.
     * Example: 3 songs, position becomes 3, so it is reset to 2.
     */
    private void skipTrack(boolean backward) {
        if (backward) {
            playList.moveToPrevious();
        } else {
            playList.moveToNext(false);
        }
        if (playList.hasCurrentSong()) {
            playCurrent(true);
        } else {
            if (playList.getPlayPos() == playList.size()) {
                playList.setPlayPos(playList.size() - 1);
            }
            stopPlayback();
            broadcast(QQPlayerService.PLAYBACK_COMPLETE);
        }
    }

    private void showToastRes(int resId) {
        try {
            PadQQToast.makeText(getApplicationContext(), resId, 0).show();
        } catch (Exception e) {
            MusicLog.e(TAG, e.toString());
        }
    }

    private void broadcast(String action) {
        broadcastState(action, null);
    }

    /**
     * stopForeground(true) also removes the foreground notification.
     */
    private void updateForeground(boolean foreground) {
        if (foreground) {
            startForeground(-1, new Notification());
        } else {
            stopForeground(true);
        }
    }

    /**
     * Uses the saved mode when the key exists, otherwise 0; the current playMode serves only as
     * the getInt fallback, and an equal value is ignored by setPlayMode.
     */
    private void restorePlayMode() {
        setPlayMode(prefs.contains("playmode")
                ? prefs.getInt("playmode", playMode)
                : 0);
    }

    /**
     * commit() writes synchronously, so the mode is stored before onDestroy continues its
     * teardown.
     */
    private void savePlayMode() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("playmode", playMode);
        editor.commit();
    }

    private void refreshPlayState() {
        if (playList.hasCurrentSong()) {
        }
    }

    /**
     * Cancels notification id 1, which differs from the -1 id passed to startForeground.
     */
    private void cancelNotification() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
    }

    /**
     * Clears all pending idle messages and callbacks first, so repeated calls leave one message
     * and restart the 60 s countdown.
     */
    private void scheduleIdleStop() {
        idleHandler.removeCallbacksAndMessages(null);
        Message msg = idleHandler.obtainMessage();
        idleHandler.sendMessageDelayed(msg, IDLE_DELAY);
    }

    private void cancelIdleStop() {
        idleHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Resumes the player when one exists; PLAYSTATE_CHANGED is broadcast even when audioPlayer is
     * null.
     */
    final void togglePause() {
        if (audioPlayer != null) {
            audioPlayer.resume();
            refreshPlayState();
        }
        broadcast(QQPlayerService.PLAYSTATE_CHANGED);
    }

    /**
     * Clamps the target into [0, duration] before narrowing to int: -500 becomes 0, and 250000
     * with a duration of 200000 becomes 200000. Returns what seekTo reports, or 0 when there is no
     * player.
     */
    public long seek(long position) {
        long seekLen = 0L;
        if (audioPlayer != null) {
            if (position < 0L) {
                position = 0L;
            }
            if (position > audioPlayer.getDuration()) {
                position = audioPlayer.getDuration();
            }
            seekLen = audioPlayer.seekTo((int) position);
        }
        return seekLen;
    }

    /**
     * Replaces the queue with every song the media query returns, as list type 1, positioned at
     * index 0, or at a shuffled start when shuffle is on.
     */
    public void playAll() {
        mPlayErrorCount = 0;
        Bundle params = new Bundle();
        params.putInt("playListType", 1);
        setList(queryAllSongs(), 0, params);
    }

    @Override
    public IBinder onBind(Intent intent) {
        MusicLog.i(TAG, "[QQPlayerService]onBind");
        bound = true;
        return mBinder;
    }

    /**
     * Order matters: preferences load before restorePlayMode, the player exists before the queue
     * is filled, and the service registers as the queue's listener before playAll. The idle
     * message is armed right away. The final setPlayMode(13) (repeat, no shuffle, no one-shot)
     * overrides any restored mode, so the service always starts in mode 13.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        MusicLog.i(TAG, "[QQPlayerService]onCreate");
        TelephonyManager tmgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        tmgr.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        prefs = QQPlayerPreferences.getPreferences(this);
        fatVolumeId = Util.getFatVolumeId(Environment.getExternalStorageDirectory().getPath());
        registerSdReceiver();
        audioPlayer = new AudioPlayer(this);
        cancelNotification();
        playList.setListener(this);
        IntentFilter commandFilter = new IntentFilter();
        commandFilter.addAction(SERVICECMD);
        commandFilter.addAction(TOGGLEPAUSE_ACTION);
        commandFilter.addAction(PAUSE_ACTION);
        commandFilter.addAction(NEXT_ACTION);
        commandFilter.addAction(PREVIOUS_ACTION);
        commandFilter.addAction(FILE_SONG_DELETE);
        commandFilter.addAction(FILE_SONG_INSERT);
        commandFilter.addAction(CLEAR_PLAYLIST);
        commandFilter.addAction(FULL_STORE_SPACE);
        commandFilter.addAction(DOWN_LOAD_FLAG_CHANGE);
        commandFilter.addAction(SERVICE_EXIT);
        registerReceiver(commandReceiver, commandFilter);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        wakeLock.setReferenceCounted(false);
        scheduleIdleStop();
        MusicLog.i(TAG, "[QQPlayerService]onCreate over");
        restorePlayMode();
        playAll();
        setPlayMode(13);
    }

    /**
     * All teardown steps share one try, so an exception skips the remaining steps but is logged,
     * and super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            MusicLog.i(TAG, "[QQPlayerService]onDestroy");
            savePlayMode();
            if (isPlaying()) {
                MusicLog.e("MediaPlaybackService",
                        "Service being destroyed while still playing.");
            }
            stopPlayback();
            audioPlayer.stop();
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener,
                    PhoneStateListener.LISTEN_NONE);
            unregisterReceiver(commandReceiver);
            if (sdCardReceiver != null) {
                unregisterReceiver(sdCardReceiver);
                sdCardReceiver = null;
            }
            wakeLock.release();
        } catch (Exception e) {
            MusicLog.e(TAG, e);
        }
        super.onDestroy();
    }

    /**
     * A returning client cancels the pending idle message; onUnbind returning true is what makes
     * the system call this method.
     */
    @Override
    public void onRebind(Intent intent) {
        MusicLog.i(TAG, "[QQPlayerService]onRebind");
        cancelIdleStop();
        bound = true;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        MusicLog.i(TAG, new StringBuilder().append("[QQPlayerService]onStart startId=")
                .append(startId).toString());
        if (intent != null) {
            this.startId = startId;
            processCmd(intent.getAction(), intent.getStringExtra(CMDNAME));
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        MusicLog.i(TAG, "[QQPlayerService]onUnbind");
        bound = false;
        if ((!isPlaying()) && (!keepAlive)) {
            if ((getPlayListSize() > 0) || (playHandler.hasMessages(1))) {
                scheduleIdleStop();
            } else {
                stopSelf(startId);
            }
        }
        return true;
    }

    /**
     * Dispatches player events by code: 1 broadcasts PLAY_END, then stops or advances; 2 and 9 go
     * to notifyHandler as messages of the same code; 3 releases the wake lock; 4 reports a state
     * change; 7 stops and reports CONN_ERROR plus a tip whose type is the extra; 8 stops only when
     * the queue is empty. Other codes are ignored.
     */
    @Override
    public void onPlayerEvent(int event, int extra) {
        switch (event) {
            case 1:
                broadcast(QQPlayerService.PLAY_END);
                // playAction defaults to 11 when absent or when there is no bundle, so only list
                // type 4 with an explicit 10 stops instead of advancing.
                if ((getPlayListType() == 4)
                        && ((playBundle != null ? playBundle.getInt("playAction", 11) : 11) == 10)) {
                    stopPlayback();
                    broadcast(QQPlayerService.PLAYBACK_COMPLETE);
                } else {
                    playNext();
                }
                break;
            case 2:
                Message msg = notifyHandler.obtainMessage();
                msg.what = 2;
                notifyHandler.sendMessage(msg);
                break;
            case 3:
                wakeLock.release();
                break;
            case 4:
                broadcast(QQPlayerService.PLAYSTATE_CHANGED);
                break;
            case 7:
                stopPlayback();
                broadcast(QQPlayerService.CONN_ERROR);
                Intent intent = new Intent(QQPlayerService.SERVICE_PLAY_TIPS);
                intent.putExtra("tipsType", extra);
                sendBroadcast(intent);
                break;
            case 8:
                if (getPlayListSize() == 0) {
                    stopPlayback();
                }
                break;
            case 9:
                Message msg2 = notifyHandler.obtainMessage();
                msg2.what = 9;
                notifyHandler.sendMessage(msg2);
                break;
            default:
                break;
        }
    }

    public void closeExternalStorageFiles(String storagePath) {
        MusicLog.i(TAG, "[QQPlayerService]closeExternalStorageFiles");
        stopPlayback();
    }

    /**
     * Debounces next and previous: the first call closes the gate, schedules NEXT_SAFE on
     * skipHandler about 1 s later to reopen it, and skips. Calls arriving before then are dropped,
     * not queued, so three presses within half a second move only one track.
     */
    public void safeSkip(boolean backward) {
        MusicLog.i(
                QQPlayerService.TAG,
                new StringBuilder().append("[QQPlayerService]")
                        .append(backward ? "pre" : "next").toString());
        synchronized (this) {
            // ignore further skips until the delayed message re-enables them
            if (canSkip) {
                MusicLog.i(QQPlayerService.TAG, new StringBuilder()
                        .append("[QQPlayerService] safe:")
                        .append(backward ? "pre" : "next").toString());
                canSkip = false;
                skipHandler.sendEmptyMessageDelayed(NEXT_SAFE, 1001L);
                skipTrack(backward);
            }
        }
    }


    /**
     * Appends by inserting at index size().
     */
    public void addSong(SongInfo songInfo) {
        addToList(new SongInfo[]{songInfo}, playList.size());
    }

    public void addToList(SongInfo[] songs, int position) {
        MusicLog.i(TAG, new StringBuilder().append("[QQPlayerService]addToList size=")
                .append(songs.length).append(" index=").append(position).toString());
        playList.addToPlayList(songs, position);
    }

    /**
     * Ignored entirely unless args contains playListType; accepted args become playBundle. With
     * startIndex -1 the position is kept, and the current song restarts only when replaceList
     * reports a change while playing, or playback stops if that change left no current song. Any
     * other index positions the queue there, or at -1 in shuffle mode.
     */
    public void setList(SongInfo[] songs, int startIndex, Bundle args) {
        if (!hasPlayListType(args)) {
            return;
        }
        this.playBundle = args;
        MusicLog.i(TAG, "[QQPlayerService]setList");
        boolean changed = playList.replaceList(songs);
        if (startIndex == -1) {
            if (changed && audioPlayer.isPlaying()) {
                if (playList.hasCurrentSong()) {
                    playCurrent(true);
                } else {
                    stopPlayback();
                }
            }
        } else {
            int position = playList.isShuffleMode() ? -1 : startIndex;
            playList.playAt(position);
        }
    }

    /**
     * Translates a mode code into PlayList flags, and repeating the current mode does nothing: 12
     * none, 14 shuffle, 13 repeat, 15 repeat and shuffle, 10 one-shot, 11 one-shot and repeat.
     * Codes 10 and 11 leave shuffle unchanged, and an unknown code is stored without touching any
     * flag.
     */
    public void setPlayMode(int newPlayMode) {
        MusicLog.i(TAG,
                new StringBuilder().append("[QQPlayerService]setPlayMode playMode=")
                        .append(newPlayMode).toString());
        if (playMode != newPlayMode) {
            playMode = newPlayMode;
            switch (newPlayMode) {
                case 12:
                    playList.setOneShotMode(false);
                    playList.setRepeatMode(false);
                    playList.setShuffleMode(false);
                    break;

                case 14:
                    playList.setOneShotMode(false);
                    playList.setRepeatMode(false);
                    playList.setShuffleMode(true);
                    break;

                case 13:
                    playList.setOneShotMode(false);
                    playList.setRepeatMode(true);
                    playList.setShuffleMode(false);
                    break;

                case 15:
                    playList.setOneShotMode(false);
                    playList.setRepeatMode(true);
                    playList.setShuffleMode(true);
                    break;

                case 10:
                    playList.setOneShotMode(true);
                    playList.setRepeatMode(false);
                    break;

                case 11:
                    playList.setOneShotMode(true);
                    playList.setRepeatMode(true);
            }
        }

    }

    public void removeSong(SongInfo songInfo) {
        removeAt(playList.indexOfSong(songInfo));
    }

    /**
     * Stops and broadcasts META_CHANGED only when PlayList.removeAt returns true.
     */
    public void removeAt(int position) {
        if (playList.removeAt(position)) {
            stopPlayback();
            broadcast(QQPlayerService.META_CHANGED);
        }
    }

    /**
     * Unlike pausePlayback, it re-arms the idle message and broadcasts no state change.
     */
    public void stopPlayback() {
        MusicLog.i(TAG, "[QQPlayerService]stop");
        audioPlayer.stop();
        cancelNotification();
        updateForeground(false);
        scheduleIdleStop();
    }

    /**
     * Leaves the foreground on pause without arming the idle message.
     */
    public void pausePlayback() {
        MusicLog.i(TAG, "[QQPlayerService]pause");
        audioPlayer.pause();
        cancelNotification();
        broadcast(QQPlayerService.PLAYSTATE_CHANGED);
        updateForeground(false);
    }

    /**
     * Advances with moveToNext(true) and plays while the position is inside the list; past the end
     * it clamps like skipTrack and reports PLAYBACK_COMPLETE. It is not debounced, unlike
     * safeSkip.
     */
    public void playNext() {
        MusicLog.i(TAG, "[QQPlayerService]endToNext");
        synchronized (this) {
            playList.moveToNext(true);
            if (playList.getPlayPos() < playList.size()) {
                playCurrent(true);
            } else {
                if (playList.getPlayPos() == playList.size()) {
                    playList.setPlayPos(playList.size() - 1);
                }
                stopPlayback();
                broadcast(QQPlayerService.PLAYBACK_COMPLETE);
            }
        }
    }

    public void playAt(int position) {
        MusicLog.i(TAG,
                new StringBuilder().append("[QQPlayerService]playPos pos=").append(position)
                        .toString());
        // An explicit jump resets the error count, so automatic skips after it start again from
        // zero.
        mPlayErrorCount = 0;
        synchronized (this) {
            playList.playAt(position);
            if (playList.hasCurrentSong()) {
                playCurrent(true);
            } else {
                stopPlayback();
                broadcast(QQPlayerService.PLAYBACK_COMPLETE);
            }
        }
    }

    /**
     * Registers at most once. The file data scheme is needed because mount and eject broadcasts
     * carry a file URI, and without the scheme the filter would not match them.
     */
    public void registerSdReceiver() {
        if (sdCardReceiver == null) {
            sdCardReceiver = new SdCardReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MEDIA_EJECT);
            filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            filter.addDataScheme("file");
            registerReceiver(sdCardReceiver, filter);
        }
    }

    /**
     * With a card present, polls the media store every 100 ms until it returns an array. The loop
     * breaks once index exceeds 20, so there are at most 22 queries and about 2.1 s of sleep;
     * without a card, or if every query returns null, the result is null.
     */
    public SongInfo[] queryAllSongs() {
        int index = 0;
        SongInfo[] songs = null;
        if (Util.hasSdcard()) {
            // the media store may not be ready yet, so retry for a short while
            while (songs == null) {
                songs = MediaLib.getSongArrayFromMediaStoreExcluded(getApplicationContext(),
                        null);
                if (songs != null) {
                    break;
                }
                if (index > 20) {
                    break;
                }
                try {
                    Thread.sleep(100L);
                    index++;
                    MusicLog.i(QQPlayerService.TAG, new StringBuilder()
                            .append("repeat count:").append(index).toString());
                } catch (Exception e) {
                }
            }
        }
        return songs;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Reports 2 when no player exists yet.
     */
    public int getPlayState() {
        return audioPlayer != null ? audioPlayer.getState() : 2;
    }

    public int getPlayIndex() {
        synchronized (this) {
            return playList.getCurrentIndex();
        }
    }

    public int getPlayListSize() {
        return playList != null ? playList.size() : 0;
    }

    public long getCurrentPosition() {
        return audioPlayer != null ? audioPlayer.getBufferLength() : 0L;
    }

    public long getBufferedPosition() {
        return audioPlayer != null ? audioPlayer.getTotalLength() : 0L;
    }

    public SongInfo getCurrentSong() {
        synchronized (this) {
            return playList.getCurrentSong();
        }
    }

    public SongInfo[] getPlayList() {
        return playList.getSongs();
    }

    public long getDuration() {
        return audioPlayer != null ? audioPlayer.getDuration() : 0L;
    }

    public boolean isPlaying() {
        return audioPlayer.isPlaying();
    }

    public long getBufferPercent() {
        return audioPlayer != null ? audioPlayer.getCurrentPosition() : 0L;
    }

    public String getBufferText() {
        return audioPlayer != null ? audioPlayer.getBufferPercent() : "0%";
    }

    /**
     * Passing null to replaceList empties the queue, with no stop and no broadcast.
     */
    public void clearPlayList() {
        playList.replaceList((SongInfo[]) null);
    }
}
