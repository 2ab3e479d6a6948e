/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

class DialogCancelOnClickListener implements android.view.View.OnClickListener {
    DialogCancelOnClickListener(MttSubDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

    final MttSubDialog dialog;
}
