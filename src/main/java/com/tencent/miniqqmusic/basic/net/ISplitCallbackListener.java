/*
 * Binder plumbing for download callbacks, with both sides of the call in one place. Stub decodes
 * codes 1 to 4 into onStateChanged, onProgress, onFinished and onFailed, and the nested Proxy
 * encodes the same calls for a listener in another process. asInterface picks the local Stub when
 * the binder is in this process and wraps the binder in a Proxy otherwise. Each Proxy call is
 * synchronous: it transacts with flags 0, waits for the reply and rethrows any exception the
 * remote side reported.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of a download: state steps, progress, then one of onFinished or onFailed. Every call
 * carries the request's extras.
 */
public interface ISplitCallbackListener extends IInterface {

    public void onStateChanged(int state) throws RemoteException;

    public void onProgress(Bundle extras, long current, long total) throws RemoteException;

    public void onFinished(int result, Bundle extras) throws RemoteException;

    public void onFailed(int result, Bundle extras) throws RemoteException;

    public static abstract class Stub extends Binder implements ISplitCallbackListener {

        private static final String DESCRIPTOR = "com.tencent.miniqqmusic.basic.net.ISplitCallbackListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISplitCallbackListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISplitCallbackListener) {
                return (ISplitCallbackListener) local;
            }
            return new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 4 go to the Binder default handler, so only these four are
            // decoded here.
            if (code < 1 || code > 4) {
                return super.onTransact(code, data, reply, flags);
            }
            // The interface token is checked once for all four codes, before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            if (code == 1) {
                onStateChanged(data.readInt());
            } else if (code == 2) {
                Bundle extras = data.readBundle();
                // The two longs come off in the order the Proxy writes them: current, then total.
                long current = data.readLong();
                onProgress(extras, current, data.readLong());
            } else {
                int result = data.readInt();
                Bundle extras = data.readBundle();
                if (code == 3) {
                    onFinished(result, extras);
                } else {
                    onFailed(result, extras);
                }
            }
            reply.writeNoException();
            return true;
        }

        /** Client side for a listener in another process; codes 1 to 4 in the order above. */
        private static class Proxy implements ISplitCallbackListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            /**
             * Recycles both parcels in every case, so callers must not touch data after passing it
             * here. reply.readException rethrows a failure reported by the remote side as an
             * exception in the caller.
             */
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Every outgoing parcel begins with the descriptor token that enforceInterface in
             * Stub.onTransact checks.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            public void onStateChanged(int state) throws RemoteException {
                Parcel data = start();
                data.writeInt(state);
                call(1, data);
            }

            /**
             * The write order here must match the reads for code 2 in onTransact.
             */
            public void onProgress(Bundle extras, long current, long total) throws RemoteException {
                Parcel data = start();
                data.writeBundle(extras);
                data.writeLong(current);
                data.writeLong(total);
                call(2, data);
            }

            public void onFinished(int result, Bundle extras) throws RemoteException {
                Parcel data = start();
                data.writeInt(result);
                data.writeBundle(extras);
                call(3, data);
            }

            public void onFailed(int result, Bundle extras) throws RemoteException {
                Parcel data = start();
                data.writeInt(result);
                data.writeBundle(extras);
                call(4, data);
            }
        }
    }
}
