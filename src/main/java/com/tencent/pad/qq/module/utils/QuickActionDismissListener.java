/*
 * Runs when the quick-action popup closes: notifies the registered listener with the anchor and
 * message it showed, which has to happen before the four static fields of QuickActionHandler are
 * reset to null.
 */
package com.tencent.pad.qq.module.utils;

import android.widget.PopupWindow;

final class QuickActionDismissListener
    implements PopupWindow.OnDismissListener
{

    QuickActionDismissListener()
    {
    }

    public void onDismiss()
    {
        if(QuickActionHandler.sOnQuickActionStatusChangedListener != null)
        {
            QuickActionHandler.sOnQuickActionStatusChangedListener.onQuickActionDismissed(QuickActionHandler.sAnchor, QuickActionHandler.sMessageItem);
        }
        QuickActionHandler.mPopWindow = null;
        QuickActionHandler.sMessageItem = null;
        QuickActionHandler.sAnchor = null;
        QuickActionHandler.sOnQuickActionStatusChangedListener = null;
    }
}
