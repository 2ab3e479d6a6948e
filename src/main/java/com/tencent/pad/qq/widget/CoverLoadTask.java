package com.tencent.pad.qq.widget;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.tencent.pad.qq.apps.qqlive.utils.IOUtils;

/**
 * Downloads the featured video's cover (IOUtils keeps a disk copy) and puts it on the widget; a
 * failed download leaves the default picture.
 */
@SuppressWarnings("rawtypes")
class CoverLoadTask extends AsyncTask {

    final QQLiveDesktopWidget owner;

    CoverLoadTask(QQLiveDesktopWidget owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            return IOUtils.getBitmapByUrl((String) params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            owner.coverImage.setImageBitmap((Bitmap) result);
        }
    }
}
