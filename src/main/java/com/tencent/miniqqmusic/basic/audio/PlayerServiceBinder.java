/*
 * Serves IQQPlayerService inside the player's process by handing each call to QQPlayerService.
 * Most calls map one to one. play chooses between resuming and starting, and a few getters read
 * service methods whose names differ from the interface's. No state is kept here beyond the
 * service reference.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.os.Bundle;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * The player service's binder: each call goes to the service.
 */
class PlayerServiceBinder extends IQQPlayerService.Stub {

    final QQPlayerService service;

    PlayerServiceBinder(QQPlayerService service) {
        this.service = service;
    }

    public boolean isPlaying() {
        return service.isPlaying();
    }

    public void stop() {
        service.stopPlayback();
    }

    public void pause() {
        service.pausePlayback();
    }

    /** Resumes a paused song, otherwise starts the current one. */
    public void play() {
        // State 1 is paused, so only a paused song resumes where it stopped; any other state
        // restarts playback of the list entry at the current index.
        if (service.getPlayState() == 1) {
            service.togglePause();
        } else {
            service.playAt(service.getPlayIndex());
        }
    }

    public void prev() {
        // prev and next share safeSkip: prev passes true, next passes false.
        service.safeSkip(true);
    }

    public void next() {
        service.safeSkip(false);
    }

    public void resume() {
        // resume is togglePause with no state check, unlike play.
        service.togglePause();
    }

    public long getDuration() {
        return service.getDuration();
    }

    /** The play position in ms (the service reports it as getBufferPercent). */
    public long getCurrTime() {
        return service.getBufferPercent();
    }

    public long seek(long whereto) {
        return service.seek(whereto);
    }

    public int getPlayState() {
        return service.getPlayState();
    }

    /** Bytes buffered (the service reports them as getCurrentPosition). */
    public long getBufferLength() {
        return service.getCurrentPosition();
    }

    /** Bytes in all (the service reports them as getBufferedPosition). */
    public long getTotalLength() {
        return service.getBufferedPosition();
    }

    public void setPlayMode(int mode) {
        service.setPlayMode(mode);
    }

    public int getPlayMode() {
        return service.getPlayMode();
    }

    public SongInfo getCurrent() {
        return service.getCurrentSong();
    }

    public void clearList() {
        service.clearPlayList();
    }

    public void loadLocalList() {
        // Same call the card receiver makes when the card comes back and the local list is
        // playing.
        service.playAll();
    }

    public SongInfo[] getLocalSongs() {
        return service.queryAllSongs();
    }

    public void setList(SongInfo[] newList, int type, Bundle extra) {
        service.setList(newList, type, extra);
    }

    public SongInfo[] getList() {
        return service.getPlayList();
    }

    public int size() {
        return service.getPlayListSize();
    }

    public Bundle getPlayListFlagKey() {
        // Returns the service's playBundle field itself, not a value from a method.
        return service.playBundle;
    }

    public int getCurPos() {
        return service.getPlayIndex();
    }

    public void playPos(int pos) {
        // pos goes to playAt unchecked; its range is whatever playAt accepts.
        service.playAt(pos);
    }

    public void add(SongInfo[] songs, int pos) {
        service.addToList(songs, pos);
    }

    public void erase(int pos) {
        service.removeAt(pos);
    }

    /**
     * The interface's getBufferPercent is a string, taken from the service's getBufferText.
     */
    public String getBufferPercent() {
        return service.getBufferText();
    }
}
