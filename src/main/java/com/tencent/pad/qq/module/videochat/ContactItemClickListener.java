/*
 * Opens a chat with the recent contact in the tapped row. The contact is looked up by list
 * position through contacts.getItem and passed to the activity's openRecentChat.
 */
package com.tencent.pad.qq.module.videochat;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final VideoChatActivity2 activity;
    final RecentContactsInVideo contacts;

    ContactItemClickListener(VideoChatActivity2 activity, RecentContactsInVideo contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.openRecentChat(contacts.getItem(position));
    }
}
