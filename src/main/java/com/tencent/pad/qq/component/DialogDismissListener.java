/*
 * Dismisses whichever dialog reports the button click, for any value of which, by calling dismiss
 * on the DialogInterface passed in.
 */
package com.tencent.pad.qq.component;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
    final PadQQDialog dialog;

    DialogDismissListener(PadQQDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
