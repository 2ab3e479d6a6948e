/*
 * Changes a check box's button image to match its checked state, using the multi-select and
 * not-selected drawables.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.widget.CompoundButton;

class CheckBoxIconListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final DownloadManagerView view;

    CheckBoxIconListener(DownloadManagerView managerView)
    {
        super();
        view = managerView;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked)
    {
        // The drawable follows only changes reported to this listener, so the button must start
        // with the image that matches its initial state.
        if(checked)
        {
            button.setButtonDrawable(R.drawable.mtt_settings_item_mul_select);
            return;
        } else
        {
            button.setButtonDrawable(R.drawable.mtt_settings_item_mul_not_select);
            return;
        }
    }
}
