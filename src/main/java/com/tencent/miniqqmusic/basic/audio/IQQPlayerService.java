package com.tencent.miniqqmusic.basic.audio;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * 音乐服务AIDL Binder接口
 * 
 */
public interface IQQPlayerService extends IInterface {
	/**
	 * Method order here is independent of the transaction codes in the Stub; each code is fixed
	 * there and must match the proxy on the other side.
	 */
	public boolean isPlaying() throws RemoteException;

	public void stop() throws RemoteException;

	public void pause() throws RemoteException;

	public void play() throws RemoteException;

	public void prev() throws RemoteException;

	public void next() throws RemoteException;

	public void resume() throws RemoteException;

	public long getDuration() throws RemoteException;

	public long getCurrTime() throws RemoteException;

	/**
	 * Takes and returns a long; the Stub reads the argument with readLong.
	 */
	public long seek(long whereto) throws RemoteException;

	public int getPlayState() throws RemoteException;

	public long getBufferLength() throws RemoteException;

	public long getTotalLength() throws RemoteException;

	public void setPlayMode(int mode) throws RemoteException;

	public int getPlayMode() throws RemoteException;

	public SongInfo getCurrent() throws RemoteException;

	public void clearList() throws RemoteException;

	public void loadLocalList() throws RemoteException;

	public SongInfo[] getLocalSongs() throws RemoteException;

	/**
	 * Marshalled as a typed array, an int, then a presence flag followed by the Bundle only when
	 * the flag is non-zero.
	 */
	public void setList(SongInfo[] newList, int type, Bundle extra)
			throws RemoteException;

	public SongInfo[] getList() throws RemoteException;

	public int size() throws RemoteException;

	public Bundle getPlayListFlagKey() throws RemoteException;

	public int getCurPos() throws RemoteException;

	public void playPos(int pos) throws RemoteException;

	/**
	 * Marshalled as a typed array followed by the int position.
	 */
	public void add(SongInfo songs[], int pos) throws RemoteException;

	public void erase(int pos) throws RemoteException;

	public String getBufferPercent() throws RemoteException;

}
