package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

/**
 * Closes the given dialog on click.
 */
class DialogCancelOnClickListener implements android.view.View.OnClickListener {
    DialogCancelOnClickListener(MttSubDialog mttsubdialog) {
        super();
        dialog = mttsubdialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

    final MttSubDialog dialog;
}
