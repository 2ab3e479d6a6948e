/*
 * Runnable that crops the bitmap currently shown in the crop view and then hands that bitmap to
 * the owning crop screen to save.
 */
package com.tencent.pad.qq.module;

import android.graphics.Bitmap;

class CropImageBitmapTask implements Runnable {
        CropImageBitmapTask(CropImage cropImage) {
            this.cropImage = cropImage;
        }

        @Override
        public void run() {
            Bitmap cb = cropImage.cropImageView.cropBitmap();
            cropImage.saveBitmap(cb);    // 最后保存图片
        }
        
        final CropImage cropImage;
    }
