/*
 * Client-side Binder proxy for IConnectionService, used in the caller's process. Each method
 * writes the interface token, then its arguments in a fixed order, and then sends a transaction
 * code: commuTask 1, downloadTask 2, cancelTask 3, cancelAll 4, wakeUp 5, commuTaskPriority 6.
 * After the call it reads the remote exception and, for the submitting calls, the int task serial
 * from the reply. Listeners travel as binders so the service side can call back into the caller's
 * process. Parcels are recycled in finally on every path.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ConnectionServiceProxy implements IConnectionService {
	private IBinder remote;

	ConnectionServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	public String getInterfaceDescriptor() {
		return "com.tencent.miniqqmusic.basic.net.IConnectionService";
	}

	@Override
	public int commuTask(RequestMsg request, ICallbackListener listener) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken("com.tencent.miniqqmusic.basic.net.IConnectionService");
			// A leading int flags whether a request follows: 1 and then the parcelled request, or
			// 0 alone for null. The reading side uses it to decide whether to rebuild a
			// RequestMsg.
			if (request != null) {
				_data.writeInt(1);
				request.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			// A null listener is still written, as a null binder, so the field order stays fixed
			// for the reader.
			_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			remote.transact(1, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public int downloadTask(RequestMsg request, String filePath, ISplitCallbackListener listener) throws RemoteException {
		Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.tencent.miniqqmusic.basic.net.IConnectionService");
            if (request != null) {
                _data.writeInt(1);
                request.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // The path goes between the request and the listener, and the receiving stub must read
            // the fields in this same order.
            _data.writeString(filePath);
            _data.writeStrongBinder((listener != null ? listener.asBinder() : null));
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
	}
	
	@Override
	public void cancelAll() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.miniqqmusic.basic.net.IConnectionService");
			// cancelAll uses code 4 while cancelTask uses 3. The numbers must match the stub's
			// dispatch, not the order of the methods here.
			remote.transact(4, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
	
	@Override
	public void cancelTask(int taskid) throws RemoteException {
		Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.tencent.miniqqmusic.basic.net.IConnectionService");
            _data.writeInt(taskid);
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }

	}

	@Override
	public void wakeUp() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.tencent.miniqqmusic.basic.net.IConnectionService");
			remote.transact(5, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		
	}

	@Override
	public int commuTaskPriority(RequestMsg request, ICallbackListener listener) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		int _result;
		try {
			_data.writeInterfaceToken("com.tencent.miniqqmusic.basic.net.IConnectionService");
			if (request != null) {
				_data.writeInt(1);
				request.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			_data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			remote.transact(6, _data, _reply, 0);
			_reply.readException();
			_result = _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
		return _result;
	}

	@Override
	public IBinder asBinder() {
		return this.remote;
	}


}
