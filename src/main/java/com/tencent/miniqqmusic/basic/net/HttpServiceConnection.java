/*
 * ServiceConnection without a delegate that keeps the static HttpEngine.sService in step with the
 * binding. On connect it wraps the binder as IConnectionService; on disconnect it logs and sets
 * the field to null.
 */
package com.tencent.miniqqmusic.basic.net;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.miniqqmusic.basic.util.MusicLog;

final class HttpServiceConnection implements ServiceConnection {
	@Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        HttpEngine.sService = IConnectionService.Stub.asInterface(binder);
    }

	@Override
    public void onServiceDisconnected(ComponentName componentName) {
    	MusicLog.e("HttpEngine error", "sService = null by ServiceConnection|onServiceDisconnected");
        HttpEngine.sService = null;
    }
}
