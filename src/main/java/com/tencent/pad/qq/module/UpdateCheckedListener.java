/*
 * Records the reminder checkbox state in the manager's pendingFlag, which UpdateDismissSaver reads
 * and resets when the update dialog closes.
 */
package com.tencent.pad.qq.module;

import android.widget.CompoundButton;

class UpdateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    UpdateCheckedListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean checked) {
        manager.pendingFlag = checked;
    }
    
    final UpdateManager manager;
}
