/*
 * Animates CropImageView's matrix from a start scale and translation to an end scale and
 * translation over 200 ms, one frame per run. Each run rebuilds the matrix from scratch: it moves
 * the stored point to the origin, scales, translates to the interpolated position, lets the view
 * constrain the image, then reapplies any positive view rotation about the crop-bounds centre. It
 * reposts itself on the view's handler until time runs out, then clears the view's animating flag.
 */
package com.tencent.pad.qq.component;

import android.view.animation.Interpolator;

class CropMatrixAnimRunnable
        implements Runnable
{

    final CropImageView owner;
    final long startTime;
    final android.view.animation.Interpolator interpolator;
    final float startScale;
    final float endScale;
    final float startX;
    final float endX;
    final float startY;
    final float endY;
    final float[] point;

    CropMatrixAnimRunnable(CropImageView owner, long startTime, Interpolator interpolator,
                               float startScale, float endScale, float startX, float endX, float startY, float endY,
                               float[] point)
    {
        this.owner = owner;
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.startScale = startScale;
        this.endScale = endScale;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.point = point;
    }

    @Override
    public void run()
    {
        // Progress is elapsed milliseconds over 200, clamped to 1. For example, a run 50 ms in
        // gives t = 0.25, and any frame after 200 ms snaps to the end state.
        float t = (float) (System.currentTimeMillis() - this.startTime) / 200;
        t = t > 1f ? 1f : t;
        float interpolated = this.interpolator.getInterpolation(t);
        float newScale = this.startScale + (this.endScale - this.startScale) * interpolated;
        float newX = this.startX + (this.endX - this.startX) * interpolated;
        float newY = this.startY + (this.endY - this.startY) * interpolated;
        // Resetting makes every frame absolute rather than cumulative, so frame timing cannot make
        // the result drift.
        this.owner.matrix.reset();
        this.owner.matrix.postTranslate(-point[0], -point[1]);
        this.owner.matrix.postScale(newScale, newScale);
        this.owner.matrix.postTranslate(newX, newY);
        this.owner.constrainImage(true, true);
        if (this.owner.rotation > 0) {
            this.owner.matrix.postRotate(this.owner.rotation, this.owner.cropBounds.centerX(),
                    this.owner.cropBounds.centerY());
        }
        this.owner.setImageMatrix(this.owner.matrix);
        float[] values = new float[9];
        this.owner.matrix.getValues(values);
        if (t < 1f)
        {
            this.owner.handler.post(this);
        }
        else
        {
            this.owner.animating = false;
        }
    }
}
