/*
 * When the recent-contacts popup closes, drops the activity's references to the popup and its view
 * and empties the contacts list, so the activity keeps no stale popup objects.
 */
package com.tencent.pad.qq.module.videochat;

import android.widget.PopupWindow;

class ContactsPopupDismissListener implements PopupWindow.OnDismissListener {
    final VideoChatActivity2 activity;
    final RecentContactsInVideo contacts;

    ContactsPopupDismissListener(VideoChatActivity2 activity, RecentContactsInVideo contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    public void onDismiss() {
        activity.recentContactsPopup = null;
        activity.recentContactsView = null;
        contacts.clear();
    }
}
