package com.tencent.pad.qq.apps.browser.ui;

import android.widget.CompoundButton;

/**
 * Swaps the checkbox image to match its checked state.
 */
class CheckBoxDrawableListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final DownloadManagerView view;

    CheckBoxDrawableListener(DownloadManagerView managerView)
    {
        super();
        view = managerView;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked)
    {
        if(checked)
        {
            button.setButtonDrawable(0x7f0203ba);
            return;
        } else
        {
            button.setButtonDrawable(0x7f0203b9);
            return;
        }
    }
}
