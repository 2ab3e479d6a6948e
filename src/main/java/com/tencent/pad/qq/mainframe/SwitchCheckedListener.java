/*
 * Defers each settings switch change by posting the button id and new state to the button's queue
 * as a SwitchSettingRunnable. The setting is then applied after the current check-change callback
 * returns.
 */
package com.tencent.pad.qq.mainframe;

import android.widget.CompoundButton;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    
    final SystemSettings2 settings;
    
    SwitchCheckedListener(SystemSettings2 settings1) {
        settings = settings1;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        buttonView.post(new SwitchSettingRunnable(this, id, isChecked));
    }
}
