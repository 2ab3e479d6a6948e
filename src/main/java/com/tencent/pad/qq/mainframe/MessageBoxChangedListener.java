/*
 * Keeps the nav bar's unread indicator in step with the global message box. The indicator is
 * hidden when the total unread count is 0 and shown otherwise, and its visibility is only changed
 * when it differs.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;

import com.tencent.pad.qq.module.messagebox.GlobalMessageBox;

class MessageBoxChangedListener implements GlobalMessageBox.MessageBoxDataChangedListener {
    
    final QQNavBar bar;
    
    MessageBoxChangedListener(QQNavBar qqnavbar) {
        bar = qqnavbar;
    }

    @Override
    public void onMessageBoxDataChanged(GlobalMessageBox globalmessagebox) {
        if(bar.unreadIndicator != null) {
            if(globalmessagebox.getTotalUnread() == 0) {
                if(bar.unreadIndicator.getVisibility() == View.VISIBLE) {
                    bar.unreadIndicator.setVisibility(View.GONE);
                }
            }
            else
            if(bar.unreadIndicator.getVisibility() == View.GONE) {
                bar.unreadIndicator.setVisibility(View.VISIBLE);
            }
        }
    }
}
