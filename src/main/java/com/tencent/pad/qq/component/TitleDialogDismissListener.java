/*
 * Dismisses the dialog that reports the click, for every value of which, by calling dismiss on the
 * DialogInterface passed to onClick.
 */
package com.tencent.pad.qq.component;

import android.content.DialogInterface;

class TitleDialogDismissListener
        implements DialogInterface.OnClickListener
{
    final PadQQDialogWithTitleButton button;

    TitleDialogDismissListener(PadQQDialogWithTitleButton button)
    {
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
