/*
 * Base for list adapters whose data is the items list and whose updates travel as Android
 * messages. postMessage starts a worker thread running BaseAdapterTask, which has the subclass
 * fill the message in prepareMessage off the UI thread. BaseAdapterHandler then passes the message
 * to handleMessage and the optional CallBackIF on the handler's thread. Subclasses implement both
 * abstract methods and getView; count, item and id lookups here all read items.
 */
package com.tencent.padqq.frame.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class QQBaseAdapter extends BaseAdapter
{

    protected String account;
    protected Context context;
    /**
     * Package-private so BaseAdapterHandler can read it; null means no listener.
     */
    CallBackIF callback;
    protected Handler handler;
    protected List items;
    public static final int PRIORITY_HIGH = 0;
    public static final int PRIORITY_LOW = 1;
    protected static final int PRIORITY_HIGHT_WHAT = 999;

    public QQBaseAdapter(Context context, String account)
    {
        callback = null;
        items = new ArrayList();
        // The handler is created here, so it binds to the looper of the thread constructing the
        // adapter, and handleMessage runs on that thread.
        handler = new BaseAdapterHandler(this);
        this.account = null;
        this.context = null;
        this.context = context;
        this.account = account;
        items.clear();
    }

    public void setCallBack(CallBackIF callbackif)
    {
        this.callback = callbackif;
    }

    protected abstract void prepareMessage(Message message);

    protected abstract void handleMessage(Message message);

    /**
     * Each call spawns its own thread, with no ordering between calls; priority is only copied
     * into arg1 for prepareMessage and handleMessage to read.
     */
    public void postMessage(int what, Object obj, int priority)
    {
        Thread thread = new Thread(new BaseAdapterTask(this, what, obj, priority));
        thread.start();
    }

    @Override
    public int getCount()
    {
        if (items != null)
        {
            return items.size();
        } else
        {
            return 0;
        }
    }

    @Override
    public Object getItem(int position)
    {
        // An empty list gives null for any position, but a position outside a non-empty list still
        // throws IndexOutOfBoundsException.
        if (items != null && items.size() > 0)
        {
            return items.get(position);
        } else
        {
            return null;
        }
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position itself, so an item's id changes when items shift.
        return position;
    }

    public void clearItems()
    {
        if (items != null)
        {
            items.clear();
        }
    }
}
