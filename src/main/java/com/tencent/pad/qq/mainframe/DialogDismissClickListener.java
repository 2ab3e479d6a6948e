package com.tencent.pad.qq.mainframe;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog on any click; a null dialog is ignored.
 */
class DialogDismissClickListener implements View.OnClickListener {
    
    final Dialog dialog;
    final SystemSettings2 settings;
    
    DialogDismissClickListener(SystemSettings2 paramSystemSettings2, Dialog paramDialog) {
        this.settings = paramSystemSettings2;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View paramView) {
        // The null check covers a listener built without a dialog.
        if (this.dialog != null)
            this.dialog.dismiss();
    }
}
