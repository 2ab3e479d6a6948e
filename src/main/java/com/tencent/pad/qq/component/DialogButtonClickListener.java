/*
 * Forwards a click on a dialog button to the PadQQDialog's item click listener, passing the dialog
 * and the clicked view's id. When no listener is set, the click does nothing.
 */
package com.tencent.pad.qq.component;

import android.view.View;

class DialogButtonClickListener
        implements View.OnClickListener
{
    final PadQQDialog dialog;

    DialogButtonClickListener(PadQQDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        if (this.dialog.itemClickListener != null)
            this.dialog.itemClickListener.onClick(this.dialog, view.getId());
    }
}
