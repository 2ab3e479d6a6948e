/*
 * Handler bound to a QQBaseAdapter that passes each delivered message first to the adapter's
 * handleMessage, then to its CallBackIF if one is set. It runs on the looper of the thread that
 * created the adapter.
 */
package com.tencent.padqq.frame.adapter;

import android.os.Handler;
import android.os.Message;

class BaseAdapterHandler extends Handler
{

    final QQBaseAdapter adapter;

    BaseAdapterHandler(QQBaseAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message)
    {
        adapter.handleMessage(message);
        if (adapter.callback != null)
        {
            adapter.callback.onMessage(message);
        }
    }
}
