/*
 * Service connection that publishes the bound video service in the static
 * QQAppProxy.mBoundService, setting it on connect and clearing it to null on disconnect.
 */
package com.tencent.padqq.app.process;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.qq.video.VcController;

class ProxyServiceConnection
        implements ServiceConnection
{
    final QQAppProxy appProxy;

    ProxyServiceConnection(QQAppProxy appProxy)
    {
        super();
        this.appProxy = appProxy;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        try
        {
            // If the binder is not a VcController.LocalBinder, or the call throws, the catch
            // swallows the error and mBoundService keeps its earlier value.
            QQAppProxy.mBoundService = ((VcController.LocalBinder) ibinder).instanceAsService();
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname)
    {

        QQAppProxy.mBoundService = null;
    }
}
