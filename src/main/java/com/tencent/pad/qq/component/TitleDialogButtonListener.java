/*
 * Passes each button click in PadQQDialogWithTitleButton to its item click listener with the
 * dialog and the clicked view's id. When no listener is set, the click is ignored.
 */
package com.tencent.pad.qq.component;

import android.view.View;

class TitleDialogButtonListener
        implements View.OnClickListener
{
    final PadQQDialogWithTitleButton button;

    TitleDialogButtonListener(PadQQDialogWithTitleButton button)
    {
        this.button = button;
    }

    @Override
    public void onClick(View v)
    {
        if (this.button.itemClickListener != null)
            this.button.itemClickListener.onClick(this.button, v.getId());
    }
}
