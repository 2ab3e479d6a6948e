/*
 * Zooms ImageViewTouchBase linearly about a fixed pivot. Each run calls zoomTo with the scale for
 * the elapsed time and reposts on the owner's handler until the duration has passed.
 */
package com.tencent.pad.qq.component;

class ZoomRunnable
        implements Runnable
{

    final ImageViewTouchBase owner;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleDelta;
    final float pivotX;
    final float pivotY;

     ZoomRunnable(ImageViewTouchBase owner, float duration, long startTime, float startScale,
                      float scaleDelta, float pivotX, float pivotY)
     {
         this.owner = owner;
         this.duration = duration;
         this.startTime = startTime;
         this.startScale = startScale;
         this.scaleDelta = scaleDelta;
         this.pivotX = pivotX;
         this.pivotY = pivotY;
     }

    @Override
    public void run()
    {
        float currentMs = Math.min(duration, System.currentTimeMillis() - startTime);
        // scaleDelta is applied per millisecond. For example, a start of 1, a delta of 0.002 and a
        // duration of 500 reach 1 + 0.002 * 500 = 2, and elapsed time is capped at the duration so
        // the last step lands exactly there.
        float target = startScale + (scaleDelta * currentMs);
        owner.zoomTo(target, pivotX, pivotY);
        if (currentMs < duration)
        {
            owner.handler.post(this);
        }
    }
}

// end class
