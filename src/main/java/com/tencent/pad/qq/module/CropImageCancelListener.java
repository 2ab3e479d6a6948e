/*
 * Cancels cropping by setting RESULT_CANCELED on the owner activity and then finishing it, so the
 * caller receives the cancel.
 */
package com.tencent.pad.qq.module;

import android.app.Activity;
import android.view.View;

class CropImageCancelListener implements View.OnClickListener {
    final CropImage owner;

    CropImageCancelListener(CropImage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.setResult(Activity.RESULT_CANCELED);
        this.owner.finish();
    }
}
