/*
 * Runs one frame of a 200 ms zoom-and-pan animation on a TouchableImageView. It rebuilds the
 * view's matrix from interpolated scale and translation, lets the view constrain it, and adds the
 * view's rotation. It then re-posts itself on the view's handler until the time fraction reaches
 * 1, when it clears the view's animating flag.
 */
package com.tencent.pad.qq.component;

import android.view.animation.Interpolator;

class ImageAnimationRunnable implements Runnable {
    final TouchableImageView view;
    final long startTime;
    final Interpolator interpolator;
    final float startScale;
    final float endScale;
    final float startX;
    final float endX;
    final float startY;
    final float endY;
    /**
     * Point, in image coordinates, that is moved to the origin before scaling. Index 0 holds x and
     * index 1 holds y.
     */
    final float[] origin;

    ImageAnimationRunnable(TouchableImageView view, long startTime,
            Interpolator interpolator, float startScale, float endScale,
            float startX, float endX, float startY, float endY, float[] origin) {
        this.view = view;
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.startScale = startScale;
        this.endScale = endScale;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.origin = origin;
    }

    @Override
    public void run() {
        // Fraction of the 200 ms duration elapsed since startTime. For example, 100 ms gives 0.5,
        // and anything past 200 ms is clamped to 1, so the last frame lands exactly on the end
        // values.
        float t = (System.currentTimeMillis() - this.startTime)
                / 200.0F;
        if (t > 1) {
            t = 1;
        }
        // The interpolator reshapes progress. With a linear one, t 0.5 and scale 1 to 2 give 1.5.
        float tt = this.interpolator.getInterpolation(t);
        float cs = this.startScale + (this.endScale - this.startScale) * tt;
        float tx = this.startX + (this.endX - this.startX) * tt;
        float ty = this.startY + (this.endY - this.startY) * tt;
        this.view.matrix.reset();
        // The matrix is rebuilt from scratch each frame, so earlier frames leave no accumulated
        // error: shift the origin point to 0,0, scale, then place it at the interpolated tx, ty.
        this.view.matrix.postTranslate(-this.origin[0], -this.origin[1]);
        this.view.matrix.postScale(cs, cs);
        this.view.matrix.postTranslate(tx, ty);
        // Constraint runs before the rotation is appended, so it works on the unrotated transform.
        this.view.constrainImage(true, true);
        if (this.view.rotation > 0) {
            this.view.matrix.postRotate(this.view.rotation, this.view.bounds.centerX(),
                    this.view.bounds.centerY());
        }
        this.view.setImageMatrix(this.view.matrix);
        float[] mValues = new float[9];
        this.view.matrix.getValues(mValues);
        // The check uses the clamped t, so the frame with t == 1 is always the last one posted.
        if (t < 1f) {
            this.view.handler.post(this);
        } else {
            this.view.animating = false;
        }
    }
}
