/*
 * Dialog click listener that closes the dialog only when the button index is 1; any other index,
 * including 0, leaves it open.
 */
package com.tencent.pad.qq.module.qgroup;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final QGroupDetailManager manager;

    DialogDismissListener(QGroupDetailManager qgroupDetailManager) {
        this.manager = qgroupDetailManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != 0 && which == 1) {
            dialog.dismiss();
        }
    }
}
