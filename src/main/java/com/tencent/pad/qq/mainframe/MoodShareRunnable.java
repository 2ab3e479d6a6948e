/*
 * Starts mood sharing by capturing the main activity's layout as a bitmap. On success, the saving
 * and the launch of the publish screen move to a new thread through MoodIconSaveRunnable, which
 * also closes the progress dialog. On failure, the dialog is closed here and a short error toast
 * is shown.
 */
package com.tencent.pad.qq.mainframe;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.component.PadQQToast;

final class MoodShareRunnable implements Runnable {
    
    final ProgressDialog dialog;
    final Context context;
    
    MoodShareRunnable(ProgressDialog progressdialog, Context context1) {
        dialog = progressdialog;
        context = context1;
    }

    @Override
    public void run() {
        Bitmap bitmap = QQMainActivity.getQQMainActivityInstance().captureLayoutBitmap();
        if (bitmap != null) {
            new Thread(new MoodIconSaveRunnable(this, bitmap)).start();
        } else {
            dialog.dismiss();
            PadQQToast.makeText(context, R.string.share_capture_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
