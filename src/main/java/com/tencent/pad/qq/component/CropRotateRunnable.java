/*
 * Rotates CropImageView's matrix by +90 degrees about the crop-bounds centre over 200 ms. Each
 * frame refits and constrains the image and applies the matrix, reposting on the view's handler
 * until progress reaches 1, when it clears the animating flag.
 */
package com.tencent.pad.qq.component;

import android.view.animation.Interpolator;

class CropRotateRunnable
        implements Runnable
{

    final CropImageView view;
    final long startTime;
    final Interpolator interpolator;
    float lastAngle;

    CropRotateRunnable(CropImageView view, long startTime, Interpolator interpolator)
    {
        this.view = view;
        this.startTime = startTime;
        this.interpolator = interpolator;
        lastAngle = 0f;
    }

    @Override
    public void run()
    {
        float t = (float) (System.currentTimeMillis() - this.startTime) / 200;
        t = t > 1f ? 1f : t;
        float angle = 90 * this.interpolator.getInterpolation(t);
        // Only the increment is applied. For example, interpolated angles of 30 and then 75 rotate
        // the matrix by 30 and then 45.
        float delta = angle - lastAngle;
        lastAngle = angle;
        this.view.matrix.postRotate(delta, this.view.cropBounds.centerX(),
                this.view.cropBounds.centerY());
        this.view.fitToCropBounds();
        this.view.constrainImage(true, true);
        this.view.setImageMatrix(this.view.matrix);
        float[] values = new float[9];
        this.view.matrix.getValues(values);
        if (t < 1f)
        {
            this.view.handler.post(this);
        }
        else
        {
            this.view.animating = false;
        }
    }
}//end class
