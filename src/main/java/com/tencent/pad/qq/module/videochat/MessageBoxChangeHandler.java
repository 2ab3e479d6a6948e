/*
 * Listener that passes every GlobalMessageBox data change straight to the activity's
 * updateMessageBoxButton, so the button follows the box contents.
 */
package com.tencent.pad.qq.module.videochat;

import com.tencent.pad.qq.module.messagebox.GlobalMessageBox;

class MessageBoxChangeHandler implements GlobalMessageBox.MessageBoxDataChangedListener {
    final VideoChatActivity2 activity;
    
    MessageBoxChangeHandler(VideoChatActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageBoxDataChanged(GlobalMessageBox messageBox) {
        this.activity.updateMessageBoxButton(messageBox);
    }
}
