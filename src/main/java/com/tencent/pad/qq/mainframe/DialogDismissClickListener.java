/*
 * Click handler that dismisses the dialog it was built with, or does nothing when that dialog is
 * null.
 */
package com.tencent.pad.qq.mainframe;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    
    final Dialog dialog;
    final SystemSettings2 settings;
    
    DialogDismissClickListener(SystemSettings2 settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog != null)
            this.dialog.dismiss();
    }
}
