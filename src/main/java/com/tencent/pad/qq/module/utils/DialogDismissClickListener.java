package com.tencent.pad.qq.module.utils;

import android.view.View;

import com.tencent.pad.qq.component.PadQQDialog;

/**
 * Closes its dialog on any click; the listener reference is only stored.
 */
class DialogDismissClickListener
    implements View.OnClickListener
{

    DialogDismissClickListener(QuickActionClickListener quickactionclicklistener, PadQQDialog padqqdialog)
    {
        clickListener = quickactionclicklistener;
        dialog = padqqdialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }

    final QuickActionClickListener clickListener;
    final PadQQDialog dialog;
}
