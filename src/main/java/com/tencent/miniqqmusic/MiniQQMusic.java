/*
 * A lazily created singleton that forwards playback, playlist and lifecycle calls to the
 * MiniMusicManager singleton, and album-bitmap requests to AlbumItemManager. It holds only two
 * pieces of state of its own. The MusicHandler built in initService becomes the manager's UI
 * handler and also receives the volume-key dispatches from requestPlay and requestStop, which
 * return false until initService has run. The pendingPlayback flag is set from outside; it makes
 * playOrNext restart the current channel from index 0 and is cleared there.
 */
package com.tencent.miniqqmusic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.tencent.miniqqmusic.basic.controller.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.ui.AlbumItemManager;
import com.tencent.miniqqmusic.ui.MiniMusicManager;
import com.tencent.miniqqmusic.ui.OnlineItemManager;
import com.tencent.pad.qq.apps.music.MusicDesktopWidget;
import com.tencent.pad.qq.apps.music.MusicHandler;

import java.util.Vector;

public class MiniQQMusic {

    /**
     * All nineteen message, state and mode codes below have distinct values, so one switch over a
     * code can tell any two of them apart.
     */
    public static final int LOADING_STATE_CHANGED = 0x00;
    public static final int LOADING_ERROR = 0x01;
    public static final int MSG_MUSIC_LISTED_FETCHED = 0x5d;
    public static final int MSG_MUSIC_PLAYED = 0x5c;
    public static final int MSG_MUSIC_SERVICE_CONNECTED = 0x5b;
    public static final int MUSIC_ALBUM_CHANGED = 0x07;
    public static final int MUSIC_PLAYBACK_COMPLETE = 0x08;

    public static final int MUSIC_PLAY_MODE_LIST = 0x0c;
    public static final int MUSIC_PLAY_MODE_LIST_REPEAT = 0x0d;
    public static final int MUSIC_PLAY_MODE_LIST_SHUFFLE = 0x0e;
    public static final int MUSIC_PLAY_MODE_LIST_SHUFFLE_REPEAT = 0x0f;
    public static final int MUSIC_PLAY_MODE_ONESHOT = 0x0a;
    public static final int MUSIC_PLAY_MODE_ONESHOT_REPEAT = 0x0b;
    public static final int MUSIC_SERVICE_PLAY_TIPS = 0x09;
    public static final int STATUS_META_CHANGED = 0x03;
    public static final int STATUS_NEXT_SAFE = 0x06;
    public static final int STATUS_PLAYBACK_COMPLETE = 0x04;
    public static final int STATUS_PLAYBACK_PLAYEND = 0x10;
    public static final int STATUS_PLAYSTATE_CHANGED = 0x05;
    
    private static MiniQQMusic miniQQMusic;
    
    /**
     * Null until initService runs; resetPlayer uses it without a null check, so initService must
     * come first.
     */
    private MusicHandler musicHandler;
    /**
     * Set through setPendingPlayback and cleared only by the restart branch of playOrNext.
     */
    private boolean pendingPlayback = false;

    private MiniQQMusic() {
    	
    }

    /**
     * 毫秒 to 'mm:ss', or 'hh:mm:ss' when there are hours
     * */
    public static String formatTimeString(final long ms) {

        long msd = ms;

        // Negative input is clamped to zero, so it formats as "00:00".
        if (msd < 0) {
            msd = 0;
        }

        // Hours are whole hours, minutes come from the remainder after hours, and seconds are
        // total seconds mod 60. Example: 3725000 ms gives 1 h; the 125000 ms left give 2 min; 3725
        // s mod 60 gives 5 s; the result is "01:02:05". 65000 ms gives "01:05".
        int hour = (int) (msd / 1000 / 60 / 60);
        int min = (int) (msd % (1000 * 60 * 60)) / 1000 / 60;
        int sec = (int) (msd / 1000 % 60);

        return hour > 0 ? String.format("%02d:%02d:%02d", hour, min, sec) : String.format("%02d:%02d", min, sec);
    }

    public static synchronized MiniQQMusic getMiniQQMusic() {
        if (miniQQMusic == null) {
        	miniQQMusic = new MiniQQMusic();
        }
        return miniQQMusic;
    }    
	
	public void skipToNext() {
		// Goes through shufflePlaylist, which calls the manager's onActivityDestroy.
		getMiniQQMusic().shufflePlaylist();
	}


    /**
     * Three steps run in this order: the manager's onSessionReset through playNext, then release
     * through stopMusic, then the handler's receiver is unregistered.
     */
    public void resetPlayer() {
        getMiniQQMusic().playNext();
        getMiniQQMusic().stopMusic();
        musicHandler.unregisterReceiver();
    }

	public void stopCurrent() {
		getMiniQQMusic().refreshPlaylist();
	}
	
	public MusicHandler getMusicHandler() {
		
		return musicHandler;
	}
	
	public int getChannelId() {
		
		int i = MiniMusicManager.getInstance().getChannelId();
		
		return i;
	}
	
	public Vector getPlaylist(int i, boolean y) {
		
		Vector v = MiniMusicManager.getInstance().getSongs(i, y);
		
		return v;
	}
	
	public void stopMusic() {
		
		MiniMusicManager.getInstance().release();
	}

	public void playSongAt(int i) {
		MiniMusicManager.getInstance().setPlayMode(i);
		
	}

	public void playSongAtIndex(int i, int i2) {
		
		MiniMusicManager.getInstance().playAtPosition(i, i2);
		
	}

	public void playSongWithMode(int i, int i2, int i3, int i4) {
		
		MiniMusicManager.getInstance().noopUpdate(i, i2, i3, i4);
		
	}

	/**
	 * The numeric id is passed to loginWith as its decimal string, and the config's online song
	 * list is cleared after that call.
	 */
	public void playOnlineSong(long l) {		
		MiniMusicManager.getInstance().loginWith(Long.toString(l));
        MiniQQMusicConfig.clearOnlineListSongs();
	}

	/**
	 * The manager is given the application context rather than ctx itself. The handler is built on
	 * the first call and reused afterwards, and it is installed as the manager's handler on every
	 * call.
	 */
	public void initService(Context ctx) {
		
		MiniMusicManager.getInstance().init(ctx.getApplicationContext());
		if (musicHandler == null) {
			musicHandler = new MusicHandler(ctx);
		}
		setUiHandler(musicHandler);
		
	}

	public void setUiHandler(Handler h) {
		
		MiniMusicManager.getInstance().setHandler(h);
		
	}

	public void attachDesktopWidget(View view) {
		
		new MusicDesktopWidget(view);
		
	}

	public void selectSong(String str) {
		
		MiniMusicManager.getInstance().logout(str);
		
	}

	/**
	 * The flag b is ignored; each call toggles the manager's playback.
	 */
	public void switchMode(boolean b) {
		
		MiniMusicManager.getInstance().togglePlayback();
		
	}

	/**
	 * Empty body; the album index is ignored.
	 */
	public void onAlbumChanged(int i) {
		
	}

	public void unbindService(Context ctx) {
		MiniMusicManager.getInstance().onDetach(ctx);
		
	}

	public void setPendingPlayback(boolean b) {
		
		pendingPlayback = b;
		
	}

	public boolean isPlaying() {

		boolean b = MiniMusicManager.getInstance().isPlayerActive();
		return b;
	}

	public void startPlayback() {
		
		MiniMusicManager.getInstance().pausePlayer();
		
	}

	public void setCurrentIndex(int i) {
		
		MiniMusicManager.getInstance().refreshChannel(i, false);
		
	}

	public Vector getSongsByType(int i) {
		
		Vector v = MiniMusicManager.getInstance().getChannelSongs(i);
		return v;
	}

	public void stopPlaying() {
		
		MiniMusicManager.getInstance().stopPlayer();
		
	}

	/**
	 * After resumePlayer, both item managers are given a null handler; the manager's own handler,
	 * set through setUiHandler, is left in place.
	 */
	public void releaseAll() {
		
		MiniMusicManager.getInstance().resumePlayer();
		
		AlbumItemManager.getInstance().setHandler((Handler) null);
		OnlineItemManager.getInstance().setHandler(null);
	}

	public boolean isChannelLoading(int i) {
		
		boolean b = MiniMusicManager.getInstance().isChannelLoading(i);
		return b;
	}

	public void pausePlayback() {		
		MiniMusicManager.getInstance().stopAll();		
	}

	/**
	 * Passes key code i with true to the handler, and returns false when initService has not
	 * created one.
	 */
	public boolean requestPlay(int i) {
		
		if (musicHandler != null) {
			return musicHandler.dispatchVolumeKey(i, true);
		} else {
			return false;
		}
	}

	public int getPlayMode() {
		
		int i = MiniMusicManager.getInstance().getPlayMode();
		return i;
	}

	public boolean requestStop(int i) {
		
		if (musicHandler != null) {
			return musicHandler.dispatchVolumeKey(i, false);
		} else {
			return false;
		}
	}

	public SongInfo[] getSongList() {
		
		SongInfo s[] = MiniMusicManager.getInstance().getPlayList();
		
		return s;
	}

	public SongInfo getCurrentSong() {
		
		SongInfo s = MiniMusicManager.getInstance().getCurrentSong();
		return s;
	}

	public void rewind() {
		
		MiniMusicManager.getInstance().onActivityStart();
		
	}

	public void fastForward() {
		
		MiniMusicManager.getInstance().onActivityStop();
		
	}

	public void toggleRepeat() {
		
		MiniMusicManager.getInstance().onActivityResume();
		
	}

	public void refreshPlaylist() {
		
		MiniMusicManager.getInstance().onActivityPause();
		
	}

	public void shufflePlaylist() {
		
		MiniMusicManager.getInstance().onActivityDestroy();
		
	}

	public void playNext() {
		
		MiniMusicManager.getInstance().onSessionReset();
		
	}

	public void playPrevious() {
		

		MiniMusicManager.getInstance().onNetworkChange();
		
	}

	/**
	 * Restarts the current channel at index 0 when hasNextSong reports the last song reached or
	 * pendingPlayback is set; it then clears the flag and returns true. Otherwise it asks the
	 * manager for its next song and returns false. Example: with five songs, position 4 restarts
	 * the channel and position 2 lets the manager advance.
	 */
	public boolean playOrNext() {
		 boolean b = false;
	        if (hasNextSong() || pendingPlayback) {
	            playSongAtIndex(getChannelId(), 0);
	            pendingPlayback = false;
	            b = true;
	        } else {
	        	// 播放一首歌
	        	MiniMusicManager.getInstance().playNext();
	        }
	        return b;
	}

	public void playPreviousSong() {
		
		MiniMusicManager.getInstance().playPrevious();
		
	}

	/**
	 * Counts only non-null entries, so null slots do not lengthen the list, and returns true once
	 * the position is at or past the last counted song. Example: [a, b, null] gives a count of 2,
	 * so position 1 returns true and position 0 returns false. A null or empty list gives a count
	 * of 0, so any position of -1 or more returns true.
	 */
	public boolean hasNextSong() {
		
		boolean b = false;
        int position = getPlayPosition();
        SongInfo s[] = getSongList();
        int l = s == null ? 0 : s.length;
        int count = 0;
        for (int i = 0; i < l; i++) {
        	if (s[i] != null) {
        		count++;
        	}
        }
        if (position >= count - 1) {
            b = true;
        }
        return b;
	}

	public boolean getPendingPlayback() {
		return pendingPlayback;
	}

	/**
	 * Reports the manager's buffered position.
	 */
	public long getCurrentTime() {
		
		long mt = MiniMusicManager.getInstance().getBufferedPosition();
		
		return mt;
	}

	public long getTotalTime() {
		
		long mt = MiniMusicManager.getInstance().getDuration();
		
		return mt;
	}

	public Bitmap getAlbumBitmap() {
		
		Bitmap bmp = AlbumItemManager.getInstance().getAlbumBitmap();
		
		return bmp;
	}

	/**
	 * This index is what hasNextSong compares against the song count.
	 */
	public int getPlayPosition() {

		int mt = MiniMusicManager.getInstance().getPlayPosition();

		return mt;
	}

	public boolean isPrepared() {
		
		boolean b = MiniMusicManager.getInstance().isPlayingState();
		return b;
	}

	public boolean isPlayingNow() {
		
		boolean b = MiniMusicManager.getInstance().isPlayerActive();
		return b;
	}

}
