/*
 * Handles a choice in a two-option dialog: index 0 calls GlobalManager's returnToLogin and closes
 * the dialog, and index 1 only closes it.
 */
package com.tencent.pad.qq.mainframe;

import android.content.DialogInterface;

class GlobalManagerDialogListener implements DialogInterface.OnClickListener{
    
    final GlobalManager globalManager;
    
    GlobalManagerDialogListener(GlobalManager globalmanager) {
        globalManager = globalmanager;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Any other index does nothing.
        switch (i) {
        case 0: {
            globalManager.returnToLogin();
            dialoginterface.dismiss();
        } break;
        case 1: {
            dialoginterface.dismiss();
        } break;
        }
    }
}
