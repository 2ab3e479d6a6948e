/*
 * Swallows key codes 4 and 84 while the titled dialog is shown, by returning true without acting,
 * so those keys never reach the dialog's own handling. All other keys return false and are handled
 * normally.
 */
package com.tencent.pad.qq.component;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TitleDialogKeyListener
        implements DialogInterface.OnKeyListener
{
    final PadQQDialogWithTitleButton.Builder builder;

    TitleDialogKeyListener(PadQQDialogWithTitleButton.Builder builder)
    {
        this.builder = builder;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        boolean consumed = true;
        switch (keyCode)
        {
            case 4:
            case 84:
                break;
            default:
                consumed = false;
        }
        return consumed;
    }
}
