/*
 * Click handler that hides the soft keyboard for the stored EditText, but only after checking that
 * the keyboard is showing for it.
 */
package com.tencent.pad.qq.mainframe;

import android.view.View;
import android.widget.EditText;

import com.tencent.pad.qq.framework.PadApp;

class ImeHideClickListener implements View.OnClickListener {

    final EditText text;
    final SystemSettings2 settings;
    
    ImeHideClickListener(SystemSettings2 settings, EditText text) {
        this.settings = settings;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        if (PadApp.isShowInputMethod(this.text))
            PadApp.hideInputMethod(this.text);
    }
}
