/*
 * Base for expandable-list adapters whose groups list holds TreeNode entries, each carrying a
 * group object and a children list. Lookups cast each entry to TreeNode, so any other type in
 * groups fails with ClassCastException. Updates take the same path as QQBaseAdapter: postMessage
 * starts a thread running ExpandableAdapterTask, which calls prepareMessage off the UI thread.
 * ExpandableAdapterHandler then calls handleMessage and the optional CallBackIF on the handler's
 * thread.
 */
package com.tencent.padqq.frame.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.BaseExpandableListAdapter;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TreeNode;

import java.util.ArrayList;
import java.util.List;

public abstract class QQBaseExpandableListAdapter extends BaseExpandableListAdapter
{

    protected String account;
    CallBackIF callback;
    protected Context context;
    protected List groups;
    protected Handler handler;
    public static final int PRIORITY_HIGHT = 0;
    public static final int PRIORITY_LOW = 1;
    protected static final int PRIORITY_HIGHT_WHAT = 999;

    public QQBaseExpandableListAdapter(Context context, String account)
    {
        callback = null;
        groups = new ArrayList();
        // Created here, so the handler uses the looper of the constructing thread and
        // handleMessage runs on that thread.
        handler = new ExpandableAdapterHandler(this);
        this.account = null;
        this.context = null;
        this.account = account;
        this.context = context;
        groups.clear();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Positions past either list's end give null. For example, with 2 groups, getChild(2, 0)
        // returns null without reading any TreeNode.
        if (groups != null && groups.size() > groupPosition)
        {
            List children = ((TreeNode) groups.get(groupPosition)).children;
            if (children != null && children.size() > childPosition)
            {
                return children.get(childPosition);
            } else
            {
                return null;
            }
        } else
        {
            return null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Child ids repeat across groups: the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Only emptiness is checked here, not the position. With 2 groups, getChildrenCount(5)
        // throws IndexOutOfBoundsException, while a null children list counts as 0.
        if (groups != null && groups.size() > 0)
        {
            List children = ((TreeNode) groups.get(groupPosition)).children;
            if (children != null)
            {
                return children.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        if (groups != null && groups.size() > groupPosition)
        {
            return ((TreeNode) groups.get(groupPosition)).group;
        } else
        {
            return null;
        }
    }

    @Override
    public int getGroupCount()
    {
        if (groups != null && groups.size() > 0)
        {
            return groups.size();
        } else
        {
            return 0;
        }
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    public void clearGroups()
    {
        groups.clear();
    }

    public void setCallBack(CallBackIF callbackif)
    {
        this.callback = callbackif;
    }

    protected abstract void prepareMessage(Message message);

    protected abstract void handleMessage(Message message);

    public void postMessage(int what, Object obj, int priority)
    {
        // Starts one new thread per call; priority travels in the message's arg1.
        new Thread(new ExpandableAdapterTask(this, what, obj, priority)).start();
    }
}
