/*
 * Handles CropImageView messages on the handler's thread. A click message goes to the view's click
 * listener when one is set. A double-click message reads the matrix values, passes them to
 * currentScaleX, and hands that result with the tapped point to animateScale.
 */
package com.tencent.pad.qq.component;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;

class CropHandler extends Handler {
    final CropImageView owner;

    CropHandler(CropImageView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == CropImageView.MSG_ON_CLICK && this.owner.clickListener != null) {
            this.owner.clickListener.onClick(this.owner);
            return;
        }
        if (msg.what == CropImageView.MSG_ON_DOUBLECLICK) {
            // msg.obj must be a PointF for double-click messages, or this cast throws
            // ClassCastException.
            PointF point = (PointF) msg.obj;
            float[] values = new float[9];
            this.owner.matrix.getValues(values);
            float currentScale = this.owner.currentScaleX(values);
            this.owner.animateScale(currentScale, point);
        }
    }
}// end class
