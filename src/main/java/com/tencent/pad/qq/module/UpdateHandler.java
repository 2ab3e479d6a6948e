/*
 * Handler that drives the update UI from incoming messages. It handles check results 3, 4 and 5,
 * download progress 0 and 1, download completion 2, and the 20000 timeout.
 */
package com.tencent.pad.qq.module;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.pad.qq.component.PadQQToast;

class UpdateHandler extends Handler {
    UpdateHandler(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 3:
            if (manager.loadingDialog != null) {
                manager.loadingDialog.dismiss();
                // Removing 20000 cancels the pending timeout, so the timeout toast is not shown
                // after a result has arrived.
                manager.uiHandler.removeMessages(20000);
            }
            // requestDone is set only for the ready result; the up-to-date and failed results
            // leave it unchanged.
            manager.requestDone = true;
            manager.showReadyDialog();
            break;

        case 4:
            if (manager.loadingDialog != null) {
                manager.loadingDialog.dismiss();
                manager.uiHandler.removeMessages(20000);
            }
            manager.showTipDialog(R.string.update_up_to_date);
            break;

        case 5:
            if (manager.loadingDialog != null) {
                manager.loadingDialog.dismiss();
                manager.uiHandler.removeMessages(20000);
            }
            manager.showTipDialog(R.string.update_check_failed);
            break;

        case 0:
            if (manager.progressBar != null) {
                // arg1 carries the bar maximum here and the current value in code 1; a max of 200
                // followed by progress 50 shows a quarter.
                manager.progressBar.setMax(msg.arg1);
            }
            break;

        case 1:
            if (manager.progressBar != null) {
                manager.progressBar.setProgress(msg.arg1);
            }
            break;

        case 2:
            // Only acts while a download dialog exists, so a repeated completion message shows no
            // second install prompt; the manager handles the install and cancel buttons.
            if (manager.downloadDialog != null) {
                manager.downloadDialog.dismiss();
                manager.downloadDialog = null;
                manager.installConfirmDialog = manager.dialogBuilder.setMessage(R.string.update_download_done)
                        .setButtons(new int[] {R.string.install_now, R.string.qq_cancel_btn}, manager).create();
                manager.installConfirmDialog.show();
            }
            break;

        case 20000:

            manager.loadingDialog.dismiss();
            PadQQToast.makeText(manager.context, 0, R.string.network_timeout, Toast.LENGTH_SHORT).show();
            break;
        }
    }
    
    final UpdateManager manager;
}
