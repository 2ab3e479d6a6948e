/*
 * Binder contract of the connection service, plus the server-side dispatcher for it.
 * Stub.onTransact reads each call's arguments from the parcel in a fixed order and calls the
 * matching method on the implementing service. It then writes the no-exception header, followed by
 * the task serial for the three submit calls. asInterface returns the Stub itself within the same
 * process and a ConnectionServiceProxy otherwise.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the connection service. Codes: 1 commuTask, 2 downloadTask, 3 cancelTask,
 * 4 cancelAll, 5 wakeUp, 6 commuTaskPriority (see ConnectionServiceProxy).
 */
public interface IConnectionService extends IInterface {

    /** Sends a request; the reply goes to listener. Returns the task serial. */
    public int commuTask(RequestMsg request, ICallbackListener listener) throws RemoteException;

    /** Downloads the request's url to filePath. Returns the task serial. */
    public int downloadTask(RequestMsg request, String filePath, ISplitCallbackListener listener)
            throws RemoteException;

    public void cancelTask(int taskid) throws RemoteException;

    public void cancelAll() throws RemoteException;

    public void wakeUp() throws RemoteException;

    /**
     * Takes the same arguments and gives the same reply as commuTask. The Stub routes code 6 here
     * and code 1 to commuTask.
     */
    public int commuTaskPriority(RequestMsg request, ICallbackListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements IConnectionService {

        private static final String DESCRIPTOR = "com.tencent.miniqqmusic.basic.net.IConnectionService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IConnectionService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IConnectionService) {
                return (IConnectionService) local;
            }
            return new ConnectionServiceProxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case 1:
            // Codes 1 and 6 share one parcel layout, so a single branch reads them and only the
            // method called differs.
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                // A leading 0 int marks a null request. Otherwise the RequestMsg fields follow in
                // the order of its writeToParcel.
                RequestMsg request = data.readInt() != 0 ? new RequestMsg(data) : null;
                // A null binder gives a null listener, and a binder from this process gives the
                // local object.
                ICallbackListener listener = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                int serial = code == 1 ? commuTask(request, listener) : commuTaskPriority(request, listener);
                reply.writeNoException();
                // After the exception header, the serial is the reply's only payload.
                reply.writeInt(serial);
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                RequestMsg request = data.readInt() != 0 ? new RequestMsg(data) : null;
                // The caller must write filePath between the request and the listener binder.
                // Reading out of that order would misread every later field.
                String filePath = data.readString();
                ISplitCallbackListener listener = ISplitCallbackListener.Stub.asInterface(data.readStrongBinder());
                int serial = downloadTask(request, filePath, listener);
                reply.writeNoException();
                reply.writeInt(serial);
                return true;
            }
            case 3:
                data.enforceInterface(DESCRIPTOR);
                cancelTask(data.readInt());
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface(DESCRIPTOR);
                cancelAll();
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface(DESCRIPTOR);
                wakeUp();
                reply.writeNoException();
                return true;
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
