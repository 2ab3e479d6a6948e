/*
 * Shows a buddy's system-message history inside a chat sub-tab. The record passed to the
 * constructor must be a CommonBuddyRecord, or the cast throws. loadHistory builds the history view
 * and asks the tab manager to refresh; getView then installs that view as the tab content. The tab
 * cannot be cached or used to send.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tencent.gqq2010.core.im.CommonBuddyRecord;
import com.tencent.pad.qq.module.chat.ChatSubBusiTab;
import com.tencent.pad.qq.module.chat.ChatTabManager;
import com.tencent.pad.qq.module.chat.view.ChatSysMsgHistory;

public class TabShowSysMsgHistory extends ChatSubBusiTab {

    private ChatSysMsgHistory historyView;
    private CommonBuddyRecord buddyRecord;
    private Context context;
    
    public TabShowSysMsgHistory(int tabId, Context context, Object record,
            ChatTabManager manager) {
        super(tabId, context, record, manager);
        this.context = context;
        setTabTitle(2131296707);
        setTabIcon(2130838553);
        setTabTip(2131296707);
        buddyRecord = (CommonBuddyRecord) record;
    }

    @Override
    public Bundle getExtraBundle(Message message) {
        return null;
    }

    @Override
    public View getView() {
        // Before loadHistory runs there is no history view, and only the base tab's view is
        // returned.
        if (historyView != null) {
            setTabContent(historyView.getView());
        }
        return super.getView();
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public boolean isSendable() {
        return false;
    }

    @Override
    public boolean loadHistory() {
        // A new history view is built on each call, replacing any earlier one; refresh lets the
        // manager call getView again with the new content.
        historyView = new ChatSysMsgHistory(context, buddyRecord);
        tabManager.refresh();
        return false;
    }

}
