/*
 * Defines the binder interface for controlling the music service from another component: transport
 * (play, pause, stop, prev, next, seek), timing and buffer queries, play mode and the playlist.
 * The nested Stub is the service side: asInterface gives a caller either the local object or a
 * ServiceProxy around the binder, and onTransact decodes each incoming call by its code, checks
 * the interface token, invokes the matching method and writes a no-exception header followed by
 * any result. The argument and result layouts in onTransact must match what the calling side
 * writes and reads, field by field and in order.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * 音乐服务AIDL Binder接口
 * 
 */
public interface IQQPlayerService extends IInterface {
	/**
	 * Crosses the binder as an int, 1 for true and 0 for false.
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
	 * The only call that both reads an argument and returns a value: one long goes in and one long
	 * comes back in onTransact.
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
	 * extra may be null; it is then sent as a single 0 int with no Bundle following it.
	 */
	public void setList(SongInfo[] newList, int type, Bundle extra)
			throws RemoteException;

	public SongInfo[] getList() throws RemoteException;

	public int size() throws RemoteException;

	public Bundle getPlayListFlagKey() throws RemoteException;

	public int getCurPos() throws RemoteException;

	public void playPos(int pos) throws RemoteException;

	public void add(SongInfo songs[], int pos) throws RemoteException;

	public void erase(int pos) throws RemoteException;

	public String getBufferPercent() throws RemoteException;

    /**
     * Subclasses implement the interface methods, and onTransact routes each incoming transaction
     * to them.
     */
    public static abstract class Stub extends Binder implements IQQPlayerService
    {
      /**
       * The interface token; the constructor, asInterface and every case in onTransact spell out
       * the same string literally, so changing it means changing every copy.
       */
      private static final String DESCRIPTOR = "com.tencent.miniqqmusic.basic.audio.IQQPlayerService";
      /**
       * Transaction codes; the switch in onTransact matches their literal values rather than these
       * names, so a code changed here must also change in its case label.
       */
      static final int TRANSACTION_add = 26;
      static final int TRANSACTION_clearList = 17;
      static final int TRANSACTION_erase = 27;
      static final int TRANSACTION_getBufferLength = 12;
      static final int TRANSACTION_getBufferPercent = 28;
      static final int TRANSACTION_getCurPos = 24;
      static final int TRANSACTION_getCurrTime = 9;
      static final int TRANSACTION_getCurrent = 16;
      static final int TRANSACTION_getDuration = 8;
      static final int TRANSACTION_getList = 21;
      static final int TRANSACTION_getLocalSongs = 20;
      static final int TRANSACTION_getPlayListFlagKey = 23;
      static final int TRANSACTION_getPlayMode = 15;
      static final int TRANSACTION_getPlayState = 11;
      static final int TRANSACTION_getTotalLength = 13;
      static final int TRANSACTION_isPlaying = 1;
      static final int TRANSACTION_loadLocalList = 19;
      static final int TRANSACTION_next = 6;
      static final int TRANSACTION_pause = 3;
      static final int TRANSACTION_play = 4;
      static final int TRANSACTION_playPos = 25;
      static final int TRANSACTION_prev = 5;
      static final int TRANSACTION_resume = 7;
      static final int TRANSACTION_seek = 10;
      static final int TRANSACTION_setList = 18;
      static final int TRANSACTION_setPlayMode = 14;
      static final int TRANSACTION_size = 22;
      static final int TRANSACTION_stop = 2;

      public Stub()
      {
        // Registering this object under the token lets queryLocalInterface find it when the binder
        // is used inside the same process.
        attachInterface(this, "com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
      }

      /**
       * Returns null for a null binder, and the object itself when the binder is local and
       * implements the interface. Otherwise it returns a ServiceProxy that wraps the remote
       * binder.
       */
      public static IQQPlayerService asInterface(IBinder binder)
      {
        if (binder == null)
          return null;
        IInterface localInterface = binder.queryLocalInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
        if ((localInterface != null) && ((localInterface instanceof IQQPlayerService)))
          return (IQQPlayerService)localInterface;
        return new ServiceProxy(binder);
      }

      @Override
      public IBinder asBinder()
      {
        return this;
      }

      /**
       * Each handled case first enforces the interface token, so a call carrying a different token
       * fails before any service method runs. It then writes writeNoException ahead of any result,
       * so the caller can check the header before reading the result. Returns true for codes 1 to
       * 28 and for the descriptor query; for other codes it returns whatever Binder's own
       * onTransact returns.
       */
      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
      {
        // Stays true for every case listed here; only the default branch can change it.
        boolean handled = true;
        switch (code)
        {
        case 1:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          boolean playing = isPlaying();
          reply.writeNoException();
          reply.writeInt(playing ? 1 : 0);
          break;
        }
        case 2:
          // Calls without a result still write the no-exception header, so the caller can check
          // for a remote exception.
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          stop();
          reply.writeNoException();
          break;
        case 3:
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          pause();
          reply.writeNoException();
          break;
        case 4:
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          play();
          reply.writeNoException();
          break;
        case 5:
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          prev();
          reply.writeNoException();
          break;
        case 6:
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          next();
          reply.writeNoException();
          break;
        case 7:
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          resume();
          reply.writeNoException();
          break;
        case 8:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          long duration = getDuration();
          reply.writeNoException();
          reply.writeLong(duration);
          break;
        }
        case 9:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          long currTime = getCurrTime();
          reply.writeNoException();
          reply.writeLong(currTime);
          break;
        }
        case 10:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          // The seek target is read before the call, and whatever seek returns is written back as
          // a long.
          long position = seek(data.readLong());
          reply.writeNoException();
          reply.writeLong(position);
          break;
        }
        case 11:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          int playState = getPlayState();
          reply.writeNoException();
          reply.writeInt(playState);
          break;
        }
        case 12:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          long bufferLength = getBufferLength();
          reply.writeNoException();
          reply.writeLong(bufferLength);
          break;
        }
        case 13:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          long totalLength = getTotalLength();
          reply.writeNoException();
          reply.writeLong(totalLength);
          break;
        }
        case 14:
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          setPlayMode(data.readInt());
          reply.writeNoException();
          break;
        case 15:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          int playMode = getPlayMode();
          reply.writeNoException();
          reply.writeInt(playMode);
          break;
        }
        case 16:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          SongInfo current = getCurrent();
          reply.writeNoException();
          // Nullable Parcelable result: a 1 marker followed by the SongInfo, or just 0 when there
          // is none; the inner break skips writing the 0.
          if (current != null)
          {
            reply.writeInt(1);
            current.writeToParcel(reply, 1);
            break;
          }
          reply.writeInt(0);
          break;
        }
        case 17:
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          clearList();
          reply.writeNoException();
          break;
        case 18:
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          // The wire order is the array, the int type, then the presence flag and optional Bundle;
          // Java evaluates the arguments left to right, so that order is what reads them from the
          // parcel in sequence.
          setList((SongInfo[])data.createTypedArray(SongInfo.CREATOR), data.readInt(),
              data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
          reply.writeNoException();
          break;
        case 19:
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          loadLocalList();
          reply.writeNoException();
          break;
        case 20:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          SongInfo[] localSongs = getLocalSongs();
          reply.writeNoException();
          // writeTypedArray also encodes a null array, as a length of -1, so a null result reaches
          // the caller as null.
          reply.writeTypedArray(localSongs, 1);
          break;
        }
        case 21:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          SongInfo[] list = getList();
          reply.writeNoException();
          reply.writeTypedArray(list, 1);
          break;
        }
        case 22:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          int listSize = size();
          reply.writeNoException();
          reply.writeInt(listSize);
          break;
        }
        case 23:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          Bundle flagKey = getPlayListFlagKey();
          reply.writeNoException();
          // Same marker scheme as case 16, here for a Bundle that may be null.
          if (flagKey != null)
          {
            reply.writeInt(1);
            flagKey.writeToParcel(reply, 1);
            break;
          }
          reply.writeInt(0);
          break;
        }
        case 24:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          int curPos = getCurPos();
          reply.writeNoException();
          reply.writeInt(curPos);
          break;
        }
        case 25:
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          playPos(data.readInt());
          reply.writeNoException();
          break;
        case 26:
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          // The array is read before the int position, following the left-to-right evaluation of
          // the arguments.
          add((SongInfo[])data.createTypedArray(SongInfo.CREATOR), data.readInt());
          reply.writeNoException();
          break;
        case 27:
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          erase(data.readInt());
          reply.writeNoException();
          break;
        case 28:
        {
          data.enforceInterface("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          String bufferPercent = getBufferPercent();
          reply.writeNoException();
          // writeString also carries a null percent string.
          reply.writeString(bufferPercent);
          break;
        }
        // interface descriptor query
        case 1598968902:
          reply.writeString("com.tencent.miniqqmusic.basic.audio.IQQPlayerService");
          break;
        default:
          // Unknown codes fall back to Binder's default handling, which decides the returned
          // value.
          handled = super.onTransact(code, data, reply, flags);
          break;
        }
        return handled;
      }
    }
}
