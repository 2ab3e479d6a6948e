/*
 * Fetches a picture by its address off the UI thread and shows it in an image view back on the UI
 * thread; execute takes the image view first, then the address.
 */
package com.tencent.pad.qq.apps.qqlive.component;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.tencent.pad.qq.apps.qqlive.utils.IOUtils;

/**
 * Loads the detail page's cover picture; run with the image view and the picture's address.
 */
class CoverImageLoadTask extends AsyncTask<Object, Void, Bitmap> {

    final QQLiveVideoDetail detail;
    private ImageView imageView;

    CoverImageLoadTask(QQLiveVideoDetail detail) {
        this.detail = detail;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        // Kept in a field because onPostExecute only receives the bitmap.
        imageView = (ImageView) params[0];
        String url = (String) params[1];
        if (url == null || url.length() == 0) {
            return null;
        }
        try {
            return IOUtils.getBitmapByUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null result, from an empty address or a failed fetch, leaves the view's current
        // picture.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
