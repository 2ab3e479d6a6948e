/*
 * Handles TouchableImageView messages: MSG_CLICK calls the click listener if one is set, and
 * MSG_DOUBLE_CLICK starts a scale animation around the point carried in the message.
 */
package com.tencent.pad.qq.component;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;

class TouchableImageHandler extends Handler {
    final TouchableImageView view;

    TouchableImageHandler(TouchableImageView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == TouchableImageView.MSG_CLICK) {
            if (this.view.clickListener != null) {
                this.view.clickListener.onClick(this.view);
            }
        } else if (msg.what == TouchableImageView.MSG_DOUBLE_CLICK) {
            // For a double click, msg.obj must be a PointF. It is the point that animateScale
            // zooms around.
            PointF pointF = (PointF) msg.obj;
            float[] mValues = new float[9];
            this.view.matrix.getValues(mValues);
            // The current scale is read from the live image matrix, so animateScale starts from
            // what is on screen.
            float cs = this.view.currentScale(mValues);
            this.view.animateScale(cs, pointF);
        }
    }
}
