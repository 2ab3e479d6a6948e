/*
 * Handles a choice in a two-option dialog: index 0 exits the app through GlobalManager with the
 * stored context and closes the dialog, and index 1 only closes it.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Context;
import android.content.DialogInterface;

class GlobalManagerContextDialogListener implements DialogInterface.OnClickListener {
    
    final GlobalManager globalManager;
    final Context context;
    
    GlobalManagerContextDialogListener(GlobalManager globalmanager, Context context1) {
        globalManager = globalmanager;
        context = context1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Any other value, including the negative DialogInterface button constants, matches no
        // case and leaves the dialog open.
        switch (i) {
        case 0: {
            globalManager.exitApp(context);
            dialoginterface.dismiss();
        } break;
        case 1: {
            dialoginterface.dismiss();
        } break;
        }
    }
}
