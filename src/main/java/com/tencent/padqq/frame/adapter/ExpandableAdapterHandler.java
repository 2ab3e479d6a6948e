/*
 * Handler bound to a QQBaseExpandableListAdapter that gives each message to the adapter's
 * handleMessage, then to its CallBackIF if one is set. It runs on the looper of the thread that
 * built the adapter.
 */
package com.tencent.padqq.frame.adapter;

import android.os.Handler;
import android.os.Message;

class ExpandableAdapterHandler extends Handler
{

    final QQBaseExpandableListAdapter adapter;

    ExpandableAdapterHandler(QQBaseExpandableListAdapter adapter)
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
