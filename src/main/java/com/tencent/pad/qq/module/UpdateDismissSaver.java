/*
 * On dialog dismiss, writes the update no-remind time to the update shared preferences based on
 * pendingFlag.
 */
package com.tencent.pad.qq.module;

import android.content.DialogInterface;

import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.msfqq2011.im.data.db.UpdateConfig;

class UpdateDismissSaver implements DialogInterface.OnDismissListener {
    UpdateDismissSaver(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        UpdateConfig config = new MsfQQSharedPre(UpdateManager.SHARED_PREFERENCE_UPGRADE_CONFIG)
                .getUpdateConfig();
        // A checked box stores the current time in milliseconds and resets the flag; an unchecked
        // box stores 0, clearing any earlier time.
        if (manager.pendingFlag) {
            config.noRemindTime = System.currentTimeMillis();
            manager.pendingFlag = false; // 恢复默认值
        } else {
            config.noRemindTime = 0;
        } // if
        new MsfQQSharedPre(UpdateManager.SHARED_PREFERENCE_UPGRADE_CONFIG).saveUpdateConfig(config);
    }
    
    final UpdateManager manager;
}
