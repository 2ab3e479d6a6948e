/*
 * Runnable started by QQBaseExpandableListAdapter.postMessage. It fills a message from what, obj
 * and arg1, runs the adapter's prepareMessage on this worker thread, and sends the result to the
 * adapter's handler.
 */
package com.tencent.padqq.frame.adapter;

import android.os.Message;

class ExpandableAdapterTask
        implements Runnable
{
    final QQBaseExpandableListAdapter adapter;
    final int what;
    final Object obj;
    final int arg1;

    ExpandableAdapterTask(QQBaseExpandableListAdapter adapter, int what, Object obj, int arg)
    {
        this.adapter = adapter;
        this.what = what;
        this.obj = obj;
        arg1 = arg;
    }

    @Override
    public void run()
    {
        Message message = adapter.handler.obtainMessage();
        message.what = what;
        message.obj = obj;
        message.arg1 = arg1;
        adapter.prepareMessage(message);
        // Removal uses the constructor's what, not message.what, so if prepareMessage changes
        // what, pending messages of the original kind are the ones dropped.
        adapter.handler.removeMessages(what);
        adapter.handler.sendMessage(message);
    }
}
