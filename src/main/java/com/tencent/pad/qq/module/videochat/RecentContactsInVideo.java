/*
 * Keeps a list of recent contacts for a VideoChatRecentContactsAdapter, leaving out the one whose
 * uin was given. The list is rebuilt from QQ3.getInstance().u() on construction and by
 * refreshContacts, and every change is followed by notifyDataSetChanged. register hooks a message
 * handler into the global dispatcher; unregister removes it and cancels both task runners.
 */
package com.tencent.pad.qq.module.videochat;

import android.content.Context;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.RecentItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.component.SmartTaskRunner;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;

import java.util.Vector;

public class RecentContactsInVideo {
    private Vector recentItems = new Vector();
    private VideoChatRecentContactsAdapter contactsAdapter;
    private HandlerMsgDispatcher recentDispatcher = new RecentContactsMessageHandler(this, HandlerMsgDispatcher.DISPATCHER_TYPE_GLOBAL);
    private SmartTaskRunner refreshTask = new SmartTaskRunner(QQMainActivity.getMainHandler(), new RecentContactsRefreshRunnable(this), 15000L);
    SmartTaskRunner retryTask = new SmartTaskRunner(QQMainActivity.getMainHandler(), new RecentContactsUpdateRunnable(this));
    private long currentUin;

    public RecentContactsInVideo(long uin, Context context) {
        this.currentUin = uin;
        this.contactsAdapter = new VideoChatRecentContactsAdapter(context, this.recentItems);
        refreshContacts();
    }

    final void refreshContacts()
    {
        this.recentItems.clear();
        this.recentItems.addAll(QQ3.getInstance().u());
        int numOfRecentContacts = this.recentItems.size();
        // the contact of the current chat is not listed
        for (int i = 0; i < numOfRecentContacts; i++) {
            RecentItem recentUser = (RecentItem) this.recentItems.elementAt(i);
            if (recentUser.getUinAsLong().longValue() == this.currentUin) {
                // Only the first matching entry is removed. Breaking right after also keeps i from
                // running past the end of the shortened vector.
                this.recentItems.remove(i);
                break;
            }
        }
        this.contactsAdapter.notifyDataSetChanged();
    }

    public RecentItem getItem(int index) {
        if (this.recentItems != null) {
            // An index outside the list throws ArrayIndexOutOfBoundsException.
            return (RecentItem) this.recentItems.elementAt(index);
        }
        return  null;
    }

    /**
     * Empties the list shown by the adapter.
     */
    public void clear() {
        this.recentItems.clear();
        this.contactsAdapter.notifyDataSetChanged();
    }

    public VideoChatRecentContactsAdapter getAdapter() {
        return this.contactsAdapter;
    }

    /**
     * Only registers the handler; no task is scheduled here.
     */
    public void register() {
        GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(this.recentDispatcher);
    }

    public void unregister() {
        // Pending refresh and retry runs are cancelled before the handler is removed.
        this.refreshTask.cancel();
        this.retryTask.cancel();
        GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(this.recentDispatcher);
    }
}
