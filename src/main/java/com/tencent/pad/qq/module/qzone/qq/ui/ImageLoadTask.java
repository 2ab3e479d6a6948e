/*
 * Loads one album image in the background and hands the result to the UI thread. When the load
 * succeeds, the bitmap is cropped to a square at the adapter's imageSize and posted to the image
 * view as a SetBitmapTask. The post only happens if the view's tag still equals this URL.
 */
package com.tencent.pad.qq.module.qzone.qq.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader;
import com.tencent.pad.qq.module.qzone.qzone.hd.ImageLoader.AsycBitmap;
import com.tencent.padqq.utils.Tools;

class ImageLoadTask implements Runnable
{
    final AlbumListAdapterSP adapter;
    final String url;
    final ImageView imageView;

    ImageLoadTask(AlbumListAdapterSP adapter, String url, ImageView imageView)
    {
        this.adapter = adapter;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void run()
    {
        final AsycBitmap result = ImageLoader.getImage(url, false);
        // A result code of 0 means success. Any other code leaves the view unchanged.
        if (result.result == 0)
        {
            final Bitmap bitmap = Tools.getSquareBitmap(result.bitmap, adapter.imageSize);
            // The view may have been reused for another URL while this load ran. The tag check
            // keeps a late bitmap from landing in the wrong cell.
            if (url.equals(imageView.getTag()))
            {
                imageView.post(new SetBitmapTask(this, bitmap));
            }
        }
    }
}
