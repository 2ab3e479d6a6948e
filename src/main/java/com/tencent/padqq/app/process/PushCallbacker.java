/*
 * Receives push-connection and network-change events from the HelperCallbacker base and logs each
 * one under the "push" tag. When appProxy.stateObserver is set, it also forwards connection open
 * and close events and network changes. Each network transition becomes an integer code for
 * onNetChanged: 1 none→mobile, 2 wifi→mobile, 3 none→wifi, 4 mobile→wifi, 5 mobile→none, 6
 * wifi→none. Sync success and connection opening run the base-class handler first.
 */
package com.tencent.padqq.app.process;

import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.HelperCallbacker;

class PushCallbacker extends HelperCallbacker
{
    final QQAppProxy appProxy;

    PushCallbacker(QQAppProxy appProxy)
    {
        super();
        this.appProxy = appProxy;
    }

    @Override
    public void onSyncUserSucc(String s)
    {
        super.onSyncUserSucc(s);
    }

    /**
     * Overtime messages are ignored here; only onUinOvertimeNotify writes a log line.
     */
    @Override
    public void onUinOvertime(FromServiceMsg message)
    {
    }

    public void onUinOvertimeNotify(String s, String s1)
    {
        QQLog.v("push", "onUinOvertime");
    }

    @Override
    public void onConnClose()
    {
        QQLog.v("push", "onConnClose");
        // The observer is read from the proxy at each event, so an event that arrives while none
        // is set is only logged.
        if (appProxy.stateObserver != null)
        {
            appProxy.stateObserver.onConnClose();
        }
    }

    @Override
    public void onConnOpened(String s, String s1)
    {

        // The base handler runs before logging and forwarding, so the observer hears of the open
        // connection after HelperCallbacker has handled it.
        super.onConnOpened(s, s1);
        QQLog.v("push", (new StringBuilder("onConnOpened:")).append(s).append(" at ").append(s1).toString());
        if (appProxy.stateObserver != null)
        {
            appProxy.stateObserver.onConnOpened(s, s1);
        }
    }

    @Override
    public void onInvalidSign()
    {
        QQLog.v("push", "onInvaildSign");
    }

    @Override
    public void onNetMobile2None()
    {
        QQLog.v("push", "onNetMobile2None");
        // Code 5 tells the observer that mobile data was lost and no network remains.
        if (appProxy.stateObserver != null)
        {
            appProxy.stateObserver.onNetChanged(5);
        }
    }

    @Override
    public void onNetMobile2Wifi()
    {
        QQLog.v("push", "onNetMobile2Wifi");
        // Code 4: the connection moved from mobile data to wifi.
        if (appProxy.stateObserver != null)
        {
            appProxy.stateObserver.onNetChanged(4);
        }
    }

    @Override
    public void onNetNone2Mobile()
    {
        QQLog.v("push", "onNetNone2Mobile");
        if (appProxy.stateObserver != null)
        {
            appProxy.stateObserver.onNetChanged(1);
        }
    }

    @Override
    public void onNetNone2Wifi()
    {
        QQLog.v("push", "onNetNone2Wifi");
        if (appProxy.stateObserver != null)
        {
            appProxy.stateObserver.onNetChanged(3);
        }
    }

    @Override
    public void onNetWifi2Mobile()
    {
        QQLog.v("push", "onNetWifi2Mobile");
        if (appProxy.stateObserver != null)
        {
            appProxy.stateObserver.onNetChanged(2);
        }
    }

    @Override
    public void onNetWifi2None()
    {
        QQLog.v("push", "onNetWifi2None");
        if (appProxy.stateObserver != null)
        {
            appProxy.stateObserver.onNetChanged(6);
        }
    }
}
