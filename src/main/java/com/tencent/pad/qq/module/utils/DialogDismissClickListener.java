/*
 * Click listener that dismisses the PadQQDialog it was built with; QuickActionClickListener hands
 * it to PicShare so a click in the share view closes the dialog holding it.
 */
package com.tencent.pad.qq.module.utils;

import android.view.View;

import com.tencent.pad.qq.component.PadQQDialog;

class DialogDismissClickListener
    implements View.OnClickListener
{

    DialogDismissClickListener(QuickActionClickListener clickListener, PadQQDialog dialog)
    {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }

    final QuickActionClickListener clickListener;
    final PadQQDialog dialog;
}
