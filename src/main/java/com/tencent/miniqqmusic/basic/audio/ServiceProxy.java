/*
 * Calls the player service across processes through its binder. Each public method gets a request
 * parcel from args(), with the interface token already written, and appends its arguments. It then
 * sends the parcel with call, which checks the reply for a remote exception. A typed helper reads
 * the one result and recycles the reply. Each argument must be written, and each result read, in
 * the exact order the Stub reads and writes them, or the values on the other side are misread.
 */
package com.tencent.miniqqmusic.basic.audio;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.miniqqmusic.basic.pojo.SongInfo;

/**
 * Client side of IQQPlayerService for a service in another process. Codes and the order of
 * arguments and results are those of IQQPlayerService.Stub.
 */
class ServiceProxy implements IQQPlayerService {

    /**
     * Written first into every request by args(); the Stub checks it against its own descriptor,
     * so the two strings must be equal.
     */
    private static final String DESCRIPTOR = "com.tencent.miniqqmusic.basic.audio.IQQPlayerService";

    private final IBinder remote;

    ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return remote;
    }

    /** Sends code with the arguments already in data; returns the reply with its header read. */
    private Parcel call(int code, Parcel data) throws RemoteException {
        // data is recycled in finally on every path, so a caller must not touch data after call.
        // The reply is recycled here only when transact throws; otherwise the caller owns it and
        // must recycle it.
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 is a blocking two-way call: the calling thread waits until the service has
            // written the reply.
            remote.transact(code, data, reply, 0);
            // Throws again, in this process, an exception that the service wrote into the reply's
            // header; on success it only moves past that header.
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    private Parcel args() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    private void callVoid(int code, Parcel data) throws RemoteException {
        // The reply of a void call holds only the exception header, so it is recycled unread.
        call(code, data).recycle();
    }

    private int callInt(int code, Parcel data) throws RemoteException {
        Parcel reply = call(code, data);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    private long callLong(int code, Parcel data) throws RemoteException {
        Parcel reply = call(code, data);
        try {
            return reply.readLong();
        } finally {
            reply.recycle();
        }
    }

    private SongInfo[] callSongs(int code) throws RemoteException {
        Parcel reply = call(code, args());
        try {
            // createTypedArray gives null when the service sent a null array, and an empty array
            // for zero songs.
            return reply.createTypedArray(SongInfo.CREATOR);
        } finally {
            reply.recycle();
        }
    }

    public boolean isPlaying() throws RemoteException {
        // Booleans cross as an int: 0 is false and any other value is true.
        return callInt(Stub.TRANSACTION_isPlaying, args()) != 0;
    }

    public void stop() throws RemoteException {
        callVoid(Stub.TRANSACTION_stop, args());
    }

    public void pause() throws RemoteException {
        callVoid(Stub.TRANSACTION_pause, args());
    }

    public void play() throws RemoteException {
        callVoid(Stub.TRANSACTION_play, args());
    }

    public void prev() throws RemoteException {
        callVoid(Stub.TRANSACTION_prev, args());
    }

    public void next() throws RemoteException {
        callVoid(Stub.TRANSACTION_next, args());
    }

    public void resume() throws RemoteException {
        callVoid(Stub.TRANSACTION_resume, args());
    }

    public long getDuration() throws RemoteException {
        return callLong(Stub.TRANSACTION_getDuration, args());
    }

    public long getCurrTime() throws RemoteException {
        return callLong(Stub.TRANSACTION_getCurrTime, args());
    }

    public long seek(long whereto) throws RemoteException {
        Parcel data = args();
        // The argument follows the interface token.
        data.writeLong(whereto);
        return callLong(Stub.TRANSACTION_seek, data);
    }

    public int getPlayState() throws RemoteException {
        return callInt(Stub.TRANSACTION_getPlayState, args());
    }

    public long getBufferLength() throws RemoteException {
        return callLong(Stub.TRANSACTION_getBufferLength, args());
    }

    public long getTotalLength() throws RemoteException {
        return callLong(Stub.TRANSACTION_getTotalLength, args());
    }

    public void setPlayMode(int mode) throws RemoteException {
        Parcel data = args();
        data.writeInt(mode);
        callVoid(Stub.TRANSACTION_setPlayMode, data);
    }

    public int getPlayMode() throws RemoteException {
        return callInt(Stub.TRANSACTION_getPlayMode, args());
    }

    public SongInfo getCurrent() throws RemoteException {
        Parcel reply = call(Stub.TRANSACTION_getCurrent, args());
        try {
            // A leading int says whether a song follows: 0 means the service returned null and
            // nothing else is read.
            return reply.readInt() != 0 ? SongInfo.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    public void clearList() throws RemoteException {
        callVoid(Stub.TRANSACTION_clearList, args());
    }

    public void loadLocalList() throws RemoteException {
        callVoid(Stub.TRANSACTION_loadLocalList, args());
    }

    public SongInfo[] getLocalSongs() throws RemoteException {
        return callSongs(Stub.TRANSACTION_getLocalSongs);
    }

    public void setList(SongInfo[] newList, int type, Bundle extra) throws RemoteException {
        Parcel data = args();
        // A null list goes as length -1 and reaches the service as null.
        data.writeTypedArray(newList, 0);
        data.writeInt(type);
        // Same presence flag as in replies: 1 and then the Bundle's contents, or 0 alone for null.
        if (extra != null) {
            data.writeInt(1);
            extra.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        callVoid(Stub.TRANSACTION_setList, data);
    }

    public SongInfo[] getList() throws RemoteException {
        return callSongs(Stub.TRANSACTION_getList);
    }

    public int size() throws RemoteException {
        return callInt(Stub.TRANSACTION_size, args());
    }

    public Bundle getPlayListFlagKey() throws RemoteException {
        Parcel reply = call(Stub.TRANSACTION_getPlayListFlagKey, args());
        try {
            // Same flag rule as getCurrent, with the Bundle read by Bundle.CREATOR.
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    public int getCurPos() throws RemoteException {
        return callInt(Stub.TRANSACTION_getCurPos, args());
    }

    public void playPos(int pos) throws RemoteException {
        Parcel data = args();
        data.writeInt(pos);
        callVoid(Stub.TRANSACTION_playPos, data);
    }

    public void add(SongInfo[] songs, int pos) throws RemoteException {
        Parcel data = args();
        data.writeTypedArray(songs, 0);
        // pos comes after the songs because the Stub reads the array first.
        data.writeInt(pos);
        callVoid(Stub.TRANSACTION_add, data);
    }

    public void erase(int pos) throws RemoteException {
        Parcel data = args();
        data.writeInt(pos);
        callVoid(Stub.TRANSACTION_erase, data);
    }

    public String getBufferPercent() throws RemoteException {
        Parcel reply = call(Stub.TRANSACTION_getBufferPercent, args());
        try {
            // readString can give null when the service returned null.
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }
}
