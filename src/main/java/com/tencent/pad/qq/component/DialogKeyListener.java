/*
 * Consumes key codes 4 and 84 for the dialog by returning true without acting on them, so the
 * dialog's own handling of those keys does not run. Every other key returns false and passes
 * through.
 */
package com.tencent.pad.qq.component;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener
{
    final PadQQDialog.Builder builder;

    DialogKeyListener(PadQQDialog.Builder builder)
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
