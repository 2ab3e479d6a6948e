/*
 * Binder plumbing for the request callback. Stub turns an incoming transaction into onStateChanged
 * or onResult. asInterface gives callers either the local Stub itself or a CallbackListenerProxy
 * for a binder in another process. Implementations extend Stub and supply the two methods.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback of a request: state steps while it runs, then its result code and response. Codes: 1
 * onStateChanged, 2 onResult (see CallbackListenerProxy).
 */
public interface ICallbackListener extends IInterface {

    public void onStateChanged(int state) throws RemoteException;

    /** code 0 is success; response carries the data and the request's extras. */
    public void onResult(int code, ResponseMsg response) throws RemoteException;

    public static abstract class Stub extends Binder implements ICallbackListener {

        private static final String DESCRIPTOR = "com.tencent.miniqqmusic.basic.net.ICallbackListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder in this process is used directly, so its calls
         * skip parceling.
         */
        public static ICallbackListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ICallbackListener) {
                return (ICallbackListener) local;
            }
            return new CallbackListenerProxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case 1:
                data.enforceInterface(DESCRIPTOR);
                onStateChanged(data.readInt());
                reply.writeNoException();
                return true;
            // The int before the response is a presence flag. A 0 means no ResponseMsg was
            // written, and then an empty one is passed on instead of null.
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                int result = data.readInt();
                ResponseMsg response = 0 != data.readInt() ? new ResponseMsg(data) : new ResponseMsg();
                onResult(result, response);
                reply.writeNoException();
                // The response is written back after onResult, preceded by a 1 flag, so the caller
                // can read it back as the listener left it.
                reply.writeInt(1);
                response.writeToParcel(reply, 0);
                return true;
            }
            // Answers the standard descriptor query so the binder's interface can be identified
            // from another process.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
