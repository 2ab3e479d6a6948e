/*
 * Rotates CropImageView's matrix by -90 degrees about the crop-bounds centre over 200 ms. Each
 * frame refits and constrains the image, then reposts on the view's handler, and the last frame
 * clears the animating flag.
 */
package com.tencent.pad.qq.component;

import android.view.animation.Interpolator;

class CropReverseRotateRunnable
        implements Runnable
{

    final CropImageView view;
    final long startTime;
    final Interpolator interpolator;
    float lastAngle;

    CropReverseRotateRunnable(CropImageView view, long startTime, Interpolator interpolator)
    {
        this.view = view;
        this.startTime = startTime;
        this.interpolator = interpolator;
        lastAngle = 0.0F;
    }

    @Override
    public void run()
    {
        float t = (float) (System.currentTimeMillis() - this.startTime) / 200;
        t = t > 1.0F ? 1.0F : t;
        float angle = -90 * this.interpolator.getInterpolation(t);
        // Only the change since the previous frame is applied to the existing matrix. lastAngle
        // records what has already been rotated, so the steps add up to the interpolated angle at
        // t = 1 whatever the frame timing.
        float delta = angle - lastAngle;
        lastAngle = angle;
        this.view.matrix.postRotate(delta, this.view.cropBounds.centerX(),
                this.view.cropBounds.centerY());
        this.view.fitToCropBounds();
        this.view.constrainImage(true, true);
        this.view.setImageMatrix(this.view.matrix);
        float[] values = new float[9];
        this.view.matrix.getValues(values);
        if (t < 1.0F)
        {
            this.view.handler.post(this);
        }
        else
        {
            this.view.animating = false;
        }
    }
}//end class
