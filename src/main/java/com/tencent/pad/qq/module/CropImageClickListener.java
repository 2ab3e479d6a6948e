/*
 * Click listener that starts the owning crop screen's save process; the clicked view itself is not
 * inspected.
 */
package com.tencent.pad.qq.module;

import android.view.View;

class CropImageClickListener implements View.OnClickListener {
        CropImageClickListener(CropImage cropImage) {
            this.cropImage = cropImage;
        }

        @Override
        public void onClick(View v) {
            cropImage.startSave();
        }
        
        final CropImage cropImage;
    }
