/*
 * Reacts to page changes in ImageLooker2's gallery. When the selection leaves the current image
 * view, a GIF shown there is replaced by a copy of its first frame and then released, and any
 * pending GIF task is removed from the task pool. The looker is then pointed at the new page's
 * touch_img view, its index and page text are updated, and message 5 or 6 is sent depending on
 * whether the page is a GIF. For a GIF whose load state is not 2, the state is reset to 0, a
 * LoadGifDrawableTask is created and stored, the loading indicator is shown, and the task runs on
 * the pool.
 */
package com.tencent.pad.qq.component;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.pad.qq.module.gif.graphics.GIFDrawable;

class GalleryPageListener implements GalleryListener {
    final ImageLooker2 looker;

    GalleryPageListener(ImageLooker2 looker) {
        this.looker = looker;
    }

    @Override
    public void onSelectionChanged(View prevView, View newView, int position) {
        Bitmap bitmap;
        if (this.looker.imageView != null && this.looker.imageView != newView) {
            Drawable drawable = looker.imageView.getDrawable();
            if (drawable instanceof GIFDrawable) {
                GIFDrawable gifDrawable = (GIFDrawable) drawable;
                Drawable frame = gifDrawable.getFrame(0);
                if (frame instanceof BitmapDrawable) {
                    Bitmap frameBitmap = ((BitmapDrawable) frame).getBitmap();
                    // The frame is copied so the view keeps its own bitmap once the GIF drawable
                    // is released on the next line.
                    bitmap = frameBitmap.copy(Bitmap.Config.ARGB_8888, false);
                    this.looker.imageView.showBitmap(bitmap);
                    ImageUtil2.releaseDrawable(gifDrawable);
                }
            }
            if (this.looker.gifTask != null) {
                this.looker.taskPool.remove(this.looker.gifTask);
            }
        }
        if (newView != null) {
            this.looker.imageView = (TouchableImageView) newView.findViewById(R.id.touch_img);
        } else {
            this.looker.imageView = null;
        }

        boolean isGif = this.looker.isGif(position);
        this.looker.currentIndex = position;
        this.looker.updatePageText();
        byte what = isGif ? (byte) 5 : (byte) 6;
        this.looker.messageHandler.sendEmptyMessage(what);
        if (isGif && this.looker.getLoadState(position) != 2) {
            this.looker.setLoadState(position, (byte) 0);
            String path = this.looker.getImagePath(position);
            ImageLooker2 lookerInstance = this.looker;
            LoadGifDrawableTask gifTask = new LoadGifDrawableTask(lookerInstance, this.looker.messageHandler, position, this.looker.imageView, path);
            // The task is kept on the looker so the next selection change can remove it from the
            // pool.
            this.looker.gifTask = gifTask;
            ImageGalleryAdapter gifAdapter = this.looker.adapter;
            gifAdapter.setLoading(looker.imageView, true);
            this.looker.taskPool.execute(this.looker.gifTask);
        }
    }

    @Override
    public void onBusyChanged(boolean busy) {
    }
}
