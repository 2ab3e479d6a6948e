/*
 * Rotates TouchableImageView's matrix toward +90 degrees about its bounds centre over 200 ms. Each
 * frame calls onRotateStep, constrains the image and applies the matrix, reposting on the view's
 * handler until done, when it clears the animating flag.
 */
package com.tencent.pad.qq.component;

import android.view.animation.Interpolator;

class RotateRunnable
        implements Runnable
{
    final TouchableImageView view;
    final long startTime;
    final Interpolator interpolator;
    float lastAngle;

    RotateRunnable(TouchableImageView view, long startTime, Interpolator interpolator)
    {
        this.view = view;
        this.startTime = startTime;
        this.interpolator = interpolator;
        lastAngle = 0;
    }

    @Override
    public void run()
    {
        float t = (float) (System.currentTimeMillis() - this.startTime) / 200;
        t = t > 1f ? 1f : t;
        float angle = 90 * this.interpolator.getInterpolation(t);
        // For example, at t = 0.5 with a linear interpolator the angle is 45, so if the last frame
        // reached 30, this one rotates by 15.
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
}//end class
