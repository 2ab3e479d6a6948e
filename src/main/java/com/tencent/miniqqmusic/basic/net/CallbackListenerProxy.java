/*
 * Client-side Binder proxy for ICallbackListener. Each call writes the interface token and then
 * its arguments into a Parcel, and sends it to the remote binder under a transaction code: 1 for
 * onStateChanged and 2 for onResult. It then rethrows any remote exception read from the reply.
 * The receiving stub must read the fields in the same order they are written here. Both Parcels
 * are recycled in finally, so they go back to the pool even when transact throws.
 */
package com.tencent.miniqqmusic.basic.net;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class CallbackListenerProxy implements ICallbackListener {
	private IBinder remote;
	
    CallbackListenerProxy(IBinder remote) {
    	this.remote = remote;
    }
 	
    public String getInterfaceDescriptor() {
        return "com.tencent.miniqqmusic.basic.net.ICallbackListener";
    }
    
	/**
	 * The code and the response are sent. The reply fills the given response when its leading int
	 * is nonzero; otherwise the response is left untouched.
	 */
	@Override
	public void onResult(int code, ResponseMsg response) throws RemoteException {
		Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.tencent.miniqqmusic.basic.net.ICallbackListener");
            _data.writeInt(code);
            // Presence flag written before the parcelled response, the same flag-then-object
            // layout the service proxy uses for requests.
            _data.writeInt(1);
            response.writeToParcel(_data, 0);
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
            if (0 != _reply.readInt()) {
                response.readFromParcel(_reply);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
	}

	@Override
	public void onStateChanged(int state) throws RemoteException {
		Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.tencent.miniqqmusic.basic.net.ICallbackListener");
            _data.writeInt(state);
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
		
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}
}
