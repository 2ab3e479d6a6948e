/*
 * Runnable started by QQBaseAdapter.postMessage on its own thread. It builds a message from what,
 * obj and arg1, lets the adapter fill it in prepareMessage off the handler's thread, then sends it
 * to the adapter's handler.
 */
package com.tencent.padqq.frame.adapter;

import android.os.Message;

class BaseAdapterTask
        implements Runnable
{

    final QQBaseAdapter adapter;
    final int what;
    final Object obj;
    /**
     * Holds the priority value given to postMessage.
     */
    final int arg1;

    BaseAdapterTask(QQBaseAdapter adapter, int what, Object obj, int arg)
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
        // Drops pending messages with the same what, so only the newest of a kind is queued; the
        // removal uses what as prepareMessage left it.
        adapter.handler.removeMessages(message.what);
        adapter.handler.sendMessage(message);
    }
}
