/*
 * Background step of mood sharing. It writes the captured bitmap as a PNG named icon_256 in the
 * current account's invisible-photo folder, closes the progress dialog held by the
 * MoodShareRunnable that started it, and opens QZonePublishMoodActivity filled in with the share
 * text and the saved image path.
 */
package com.tencent.pad.qq.mainframe;

import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.qzone.QZonePublishMoodActivity;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.padqq.utils.Tools;

import java.io.File;

class MoodIconSaveRunnable implements Runnable {
    
    final MoodShareRunnable parent;
    final Bitmap bitmap;
    
    MoodIconSaveRunnable(MoodShareRunnable moodsharerunnable, Bitmap bitmap1) {
        parent = moodsharerunnable;
        bitmap = bitmap1;
    }

    @Override
    public void run() {
        File file = new File(AppFilePaths.getInvisiblePhotoPath(QQ3.getInstance().getCurrentAccount()), "icon_256");
        Tools.saveImg(bitmap, file, android.graphics.Bitmap.CompressFormat.PNG);
        // Recycling right after the save frees the capture's memory; the bitmap is not used again
        // afterwards.
        bitmap.recycle();
        parent.dialog.dismiss();
        Intent intent = new Intent(parent.context, QZonePublishMoodActivity.class);
        String s = parent.context.getString(R.string.share_mood_text);
        QZonePublishMoodActivity.makeStandardInputPack(intent, s, file.getAbsolutePath(), true, false);
        GlobalManager.setInOurActitity(false);
        GlobalManager.getInstance().startActivity(intent);
    }
}
