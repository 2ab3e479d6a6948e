/*
 * Rotates TouchableImageView's matrix toward -90 degrees about its bounds centre over 200 ms. Each
 * frame applies only the change since the last angle, then calls onRotateStep, constrains the
 * image and sets the matrix. It reposts on the view's handler while progress is below 1, and the
 * final frame clears the animating flag.
 */
package com.tencent.pad.qq.component;

import android.view.animation.Interpolator;

class ReverseRotateRunnable implements Runnable
{
    final TouchableImageView view;
    final long startTime;
    final Interpolator interpolator;
    float lastAngle;

    ReverseRotateRunnable(TouchableImageView view, long startTime, Interpolator interpolator)
    {
        this.view = view;
        this.startTime = startTime;
        this.interpolator = interpolator;
        lastAngle = 0;
    }

    @Override
    public void run()
    {
        float t;
        t = (float) (System.currentTimeMillis() - this.startTime) / 200;
        t = t > 1.0f ? 1.0f : t;
        float angle = -90 * this.interpolator.getInterpolation(t);
        float delta = angle - lastAngle;
        lastAngle = angle;
        this.view.matrix.postRotate(delta, this.view.bounds.centerX(), this.view.bounds.centerY());
        this.view.onRotateStep();
        this.view.constrainImage(true, true);
        this.view.setImageMatrix(view.matrix);
        float[] values = new float[9];
        view.matrix.getValues(values);
        if (t < 1f)
        {
            this.view.handler.post(this);
        }
        else
        {
            this.view.animating = false;
        }
    }
}// end class
