package com.tencent.pad.qq.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder interface of the IM core service (gqq2010 QQCoreService2). Its clients run in the
 * same process, so the binder is the service object itself: Stub.asInterface hands back the local
 * implementation.
 */
public interface ICoreService extends IInterface {
    String DESCRIPTOR = "com.tencent.pad.qq.remote.ICoreService";

    abstract class Stub extends Binder implements ICoreService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICoreService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICoreService ? (ICoreService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
