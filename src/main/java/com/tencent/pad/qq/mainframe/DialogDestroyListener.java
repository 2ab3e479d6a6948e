/*
 * Dismisses the wrapped dialog when the SelfDetail reports that its dialog content has been
 * destroyed.
 */
package com.tencent.pad.qq.mainframe;

import android.app.Dialog;

import com.tencent.pad.qq.module.buddyInfo.SelfDetail;

final class DialogDestroyListener implements SelfDetail.OnDialogDestroyListener {
    
    final Dialog dialog;
    
    DialogDestroyListener(Dialog dialog1) {
        dialog = dialog1;
    }

    @Override
    public void onDialogDestroy() {
        dialog.dismiss();
    }
}
