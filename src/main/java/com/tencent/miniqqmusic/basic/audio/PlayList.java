/*
 * Holds the songs of a play queue in a growable array and tracks the current entry through
 * playPos. When shuffle is on, playPos indexes shuffleOrder, which maps to a song slot; otherwise
 * it indexes songs directly, and getCurrentIndex() resolves both cases. Insertions, removals and
 * replacements rebuild the shuffle order and use snapshotCurrent() with playMatching() to point
 * playPos back at the song that was current. Repeat and one-shot flags decide how moveToNext() and
 * moveToPrevious() wrap or end, and list changes are reported to the listener as
 * PLAY_EVENT_PLAYLISTCHANGED.
 */
package com.tencent.miniqqmusic.basic.audio;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;
import com.tencent.miniqqmusic.basic.util.MusicLog;
import com.tencent.miniqqmusic.basic.util.Util;

public class PlayList
{
    private static final String TAG = "PlayList";
    /**
     * Number of songs in use; songs.length is the capacity and may be larger.
     */
    private int count = 0;
    private SongInfo[] songs = null;
    /**
     * -1 or any value outside 0..count-1 means there is no current song.
     */
    private int playPos = -1;
    private int lastPos = -1;
    private int[] shuffleOrder = null;
    private boolean shuffle = true;
    private boolean repeat = true;
    private boolean oneShot = false;
    private PlayerListener listener = null;
    
    public int getPlayPos() {
        return playPos;
    }
    
    /**
     * Scans the whole backing array, including slots past count, and returns the first slot whose
     * song equals the argument, or -1.
     */
    public int indexOfSong(SongInfo song){
        synchronized(this){
            if(songs != null && songs.length > 0){
                for(int i = 0;i < songs.length;i++){
                    if(song.equals(songs[i])){
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Takes a song slot; in shuffle mode it finds the shuffle position holding that slot, and
     * out-of-range slots are ignored.
     */
    public void playAt(int pos)
    {
        MusicLog.i(TAG,"[PlayList]playPos pos="+pos);
        if ((pos >= 0) && (pos < count)) {
            if (shuffle)
            {
                for (int i = 0; i < count; i++) {
                    if (shuffleOrder[i] == pos)
                    {
                        this.setPlayPos(i);
                        break;
                    }
                }
            }
            else
            {
                this.setPlayPos(pos);
            }
        }
    }    
    
    public void setListener(PlayerListener listener)
    {
        this.listener = listener;
    }

    public void setRepeatMode(boolean repeat)
    {
        MusicLog.i(TAG,"[PlayList]setRepeatMode repeatmode="+repeat);
        this.repeat = repeat;
    }
    /**
     * @param list songs to insert
     * @param index insert position; a negative value clears the list first
     */
    public void addToPlayList(SongInfo[] list, int index)
    {
        // Insertion shifts the tail from the back to avoid overwriting: count 3, index 1, len 2
        // moves s[2] to s[4] and s[1] to s[3], then fills s[1] and s[2].
        int len = list.length;
        MusicLog.i(TAG,"[PlayList]addToPlayList. list.length="+len+" position="+index);
        if (index < 0)
        {
            index = count = count = 0;
        }
        ensureCapacity(count + len);
        // An index past the end is clamped so the songs are appended.
        if (index > count)
        {
            index = count;
        }
        SongInfo[] s = songs;
        for (int i = count - index; i > 0; i--)
        {
            s[index + i - 1 + len] = s[(index + i - 1)];
        }
        for (int i = 0; i < len; i++) {
            s[(index + i)] = list[i];
        }
        this.count += len;
        // A new shuffle order is built, but playPos is left as it was.
        if (shuffle) {
            buildShuffleList();
        }
    }
    
    public boolean replaceList(SongInfo[] list) {
    	MusicLog.i(TAG, "[PlayList]replaceList. list.length="+(list != null ? list.length : 0)+" mPlayListLen="+count);
    	boolean result = false;
    	if(list == null){
            count = 0;
            songs = null;
            notifyEvent(PlayerListener.PLAY_EVENT_PLAYLISTCHANGED);
            result = true;
    	} else{
    	    int size = list.length;
            boolean newlist = true;
            // Lists are compared by reference, slot by slot; an identical list returns false
            // without an event.
            if (count == size) {
                newlist = false;
                for (int i = 0; i < size; i++) {
                    if (list[i] != songs[i]) {
                        newlist = true;
                        break;
                    }
                }
            }
            MusicLog.i(TAG, "[PlayList]replaceList. newlist="+newlist);
    		if (newlist) {
    			SongInfo songBack = null;
    			// The current song is captured before the contents are replaced so playMatching()
    			// can find it again.
    			songBack = snapshotCurrent();
        		addToPlayList(list, -1);
                if (shuffle) {
                    buildShuffleList();
                }
    			result = playMatching(songBack);
    			notifyEvent(PlayerListener.PLAY_EVENT_PLAYLISTCHANGED);
    		} 
    	}   	
    	return result;
    }
    
    /**
     * Saves the previous position in lastPos before moving.
     */
    public void setPlayPos(int position){
        MusicLog.i(TAG, "[PlayList]setPlayPos pos="+position);
        lastPos = playPos;
        playPos = position;
    }

    public void setShuffleMode(boolean shuffle) {
        MusicLog.i(TAG, "[PlayList]setShuffleMode shuffle="+shuffle);
        // Ignored in one-shot mode or when the mode is unchanged.
        if(!oneShot && shuffle != this.shuffle){
            if(shuffle) {
                boolean hadSong = false;
                hadSong = hasCurrentSong();
                // The real slot is read before the flag flips, because getCurrentIndex() depends
                // on the mode.
                int current = getCurrentIndex();
                this.shuffle = shuffle;
                buildShuffleList(); 
                if(hadSong) {
                    for (int i = 0; i < count; i++) {
                        if (shuffleOrder[i] == current) {
                            setPlayPos(i);
                            break;
                        }
                    }
                }
            } else if(hasCurrentSong()) {
                // Turning shuffle off converts the shuffle position to its real song slot.
                playPos = shuffleOrder[playPos];
            }
            this.shuffle = shuffle;
        }
    }
    
    public boolean isRepeatMode()
    {
        return this.repeat;
    }
    
    public void setOneShotMode(boolean oneshot)
    {
        MusicLog.i(TAG,"[PlayList]setOneShotMode OneShotMode="+oneshot);
        this.oneShot = oneshot;
    }

    public boolean isShuffleMode()
    {
        return this.shuffle;
    }

    public boolean isOneShotMode(){
        return this.oneShot;
    }

    public int getCurrentIndex() {
        // Example: shuffle on, playPos 2 and shuffleOrder {1, 0, 2} gives slot 2; no current song
        // gives -1.
        return hasCurrentSong() ? (this.shuffle ? this.shuffleOrder[this.playPos] : this.playPos) : -1;
    }

    public int size() {
        return this.count;
    }

    /**
     * The backing array is kept; with count 0, hasCurrentSong() becomes false.
     */
    public void clear() {
        MusicLog.i(TAG,"[PlayList]clear");
        lastPos = 0;
        playPos = 0;
        count = 0;
    }

    public SongInfo getCurrentSong(){
        SongInfo song = null;
        if(hasCurrentSong()){
        	int index = getCurrentIndex();
            if(songs != null && index >= 0 && index < songs.length){
                song = songs[getCurrentIndex()];
            }           
        }
        return song;
    }    

    public boolean hasCurrentSong(){
        return (playPos  >= 0 && playPos < count);
    }

    public void moveToNext(boolean isTurning)
    {
        MusicLog.i(TAG,"[PlayList]moveToNext mPlayPos="+playPos + " mLastPos="+lastPos+ " mOneShot="+oneShot);
        if (hasCurrentSong()) {
            lastPos = playPos;
            if (oneShot) {
                if (repeat) {
                    // One-shot with repeat: a turning call stays on the same song; otherwise the
                    // position advances and wraps to 0.
                    if (!isTurning){
                        playPos += 1;
                        if (playPos >= count) {
                            playPos = 0;
                        }
                    }
                } else {
                    playPos = -1;
                } 
            } else {
                // Normal mode with count 3 and playPos 2: repeat reshuffles and wraps to 0;
                // without repeat playPos becomes 3, leaving no current song.
                playPos += 1;
                if (playPos >= count) {
                    if (repeat) {
                        if (shuffle) {
                            buildShuffleList();
                        }
                        playPos = 0;
                    } else {
                        playPos = count;
                    }
                } 
            }
            MusicLog.i(TAG,"[PlayList]moveToNext end. mPlayPos="+playPos + " mLastPos="+lastPos);
        }
    }

    public void moveToPrevious() {
        MusicLog.i(TAG,"[PlayList]moveToPre mPlayPos="+playPos + " mLastPos="+lastPos);
        if (hasCurrentSong()) {
            lastPos = playPos;
            if (oneShot) {
                if (repeat) {
                    playPos -= 1;
                    if (playPos < 0) {
                        playPos = (count - 1);
                    }
                } else {
                    playPos = -1;
                } 
            } else {
                // Mirror of moveToNext(): wraps to the last entry when repeating, else ends at -1.
                playPos -= 1;
                if (playPos < 0) {
                    if (repeat) {
                        if (shuffle) {
                            buildShuffleList();
                        }
                        playPos = (count - 1);
                    } else {
                        playPos = -1;
                    }
                } 
            }
            MusicLog.i(TAG,"[PlayList]moveToPre end. mPlayPos="+playPos + " mLastPos="+lastPos);
        }
    }
    
    public boolean removeAt(int index) {
        boolean result = false;
    	if ((index >= 0) && (index < count)) {
            MusicLog.i(TAG,"[PlayList]erease index={"+index+"}");
        	synchronized(this) {
    	    	SongInfo songBack = null;
    	    	songBack = snapshotCurrent();
    	        // Shifts later songs left by one: with count 4, removing index 1 copies songs[2]
    	        // to 1 and songs[3] to 2, and count becomes 3.
    	        for (int i = 0; i < count - index - 1; i++) {
    	            songs[(index + i)] = songs[(index + i + 1)];
    	        }
    	        count -= 1;
    	        if (shuffle) {
    	            buildShuffleList();
    	        }
    	        result = playMatching(songBack);
    	        notifyEvent(PlayerListener.PLAY_EVENT_PLAYLISTCHANGED);
        	}
        }
    	return result;
    }
    
    /**
     * Resets playPos to 0, then calls playAt() for every slot equal to the song, so the last match
     * wins. Returns true only when the song was not found, one-shot is off and repeat is on.
     */
    private boolean playMatching(SongInfo song) {
        boolean ret = true;
        setPlayPos(0);
        if (song != null) {
        	boolean isSongAdd = true;
			for (int i = 0; i < count; i++) {
				if (song.equals(songs[i])) {
                    playAt(i);
                    isSongAdd = false;
				}
			}
            
            if ((isSongAdd) && (!oneShot) && (repeat)) {
                ret = true;
            } else {
                ret = false;
            }
        } else {
            ret = false;
        }
    	
    	return ret;
    }

    /**
     * Returns the current song, or null when none is selected.
     */
    private SongInfo snapshotCurrent() {
    	SongInfo song = null;
        if (hasCurrentSong()) {
        	song = getCurrentSong();
            MusicLog.i(TAG,"[PlayList]replaceList. back="+song.toString());
        }
        return song;
    }
    
    private void notifyEvent(int event)
    {
    	// The callback data is always -1 for list events.
    	if (listener != null){
    		listener.onPlayerEvent(event, -1);
    	}
    }

    /**
     * Grows to twice the requested size, copying the first count entries: a request for 5 gives
     * capacity 10.
     */
    private void ensureCapacity(int size)
    {
        MusicLog.i(TAG,"[PlayList]ensurePlayListCapacity. size="+size+" mPlayList.length="+(songs == null ? 0 : songs.length));
        if ((songs == null) || (size > songs.length)) {
            int newsize = size * 2;
            SongInfo songBak[] = new SongInfo[newsize];
            for (int i = 0; i < count; i++) {
                songBak[i] = this.songs[i];
            }
            this.songs = songBak;
        }
    }

    private void buildShuffleList() {
        MusicLog.i(TAG,"[PlayList]buildShuffleList. ");
        shuffleOrder = Util.randomList(count);
    }

    /**
     * Returns the backing array itself, whose length is the capacity rather than count.
     */
    public SongInfo[] getSongs() {
        synchronized(this){
            return songs;
        }
    }
}
