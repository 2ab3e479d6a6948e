/*
 * Toggles the wrapped CustomCheckBox on every click by reading its checked state and setting the
 * opposite, whichever view was clicked.
 */
package com.tencent.pad.qq.component;

import android.view.View;

class CheckBoxClickListener
        implements View.OnClickListener
{
    final CustomCheckBox checkBox;

    CheckBoxClickListener(CustomCheckBox checkBox)
    {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view)
    {
        boolean checked = this.checkBox.isChecked();
        this.checkBox.setChecked(checked ? false : true);
    }
}
