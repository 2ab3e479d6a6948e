/*
 * Runs on the UI thread through View.post. It puts a loaded bitmap into its task's image view and
 * replaces the view's tag with the adapter's loadedTag.
 */
package com.tencent.pad.qq.module.qzone.qq.ui;

import android.graphics.Bitmap;

class SetBitmapTask implements Runnable
{
    final ImageLoadTask task;
    final Bitmap bitmap;

    SetBitmapTask(ImageLoadTask task, Bitmap bitmap)
    {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        task.imageView.setImageBitmap(bitmap);
        task.imageView.setTag(task.adapter.loadedTag);
    }
}
