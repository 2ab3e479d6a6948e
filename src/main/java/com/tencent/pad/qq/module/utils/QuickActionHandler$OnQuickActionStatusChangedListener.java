package com.tencent.pad.qq.module.utils;

import android.view.View;

import com.tencent.padqq.module.chat.session.QQMessage;

/**
 * Notified when a chat message quick-action popup is shown or dismissed.
 */
public interface QuickActionHandler$OnQuickActionStatusChangedListener
{

    public abstract void onQuickActionShown(View view, QQMessage qqmessage);

    public abstract void onQuickActionDismissed(View view, QQMessage qqmessage);
}
