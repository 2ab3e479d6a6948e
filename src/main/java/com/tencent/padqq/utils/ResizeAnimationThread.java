/*
 * Runs one smooth resize of the resizer's view on a background thread. It computes the target
 * width and height from the current layout params plus the deltas, then on each step adjusts the
 * params and posts them to the resizer's handler. All the state it uses lives on the
 * SmoothViewResizer: the targets, the step counter, the fractional remainders and the animating
 * flag.
 */
package com.tencent.padqq.utils;

import android.os.Message;
import android.view.ViewGroup;

/**
 * The animation thread
 */
class ResizeAnimationThread extends Thread {

    final SmoothViewResizer resizer;
    
    ResizeAnimationThread (SmoothViewResizer resizer) {
        this.resizer = resizer;
    }
    
    /**
     * Compute the final sizes of the target view
     */
    private void computeTargetSize() {
        //get the current layout params to compute
        //the target width and height
        ViewGroup.LayoutParams params = resizer.view.getLayoutParams();
        // A zero delta keeps the current value even when it is negative. A non-zero delta needs a
        // real pixel size, because negative values such as MATCH_PARENT or WRAP_CONTENT have
        // nothing to add to.
        if (resizer.widthDelta!=0) {
            if (params.width<0) {
                throw new IllegalArgumentException("the width can't be negative if you want to smoothly resize the view");
            }
            resizer.targetWidth = params.width + resizer.widthDelta;
            if (resizer.targetWidth < 0) {
                throw new IllegalArgumentException("impossible to smoothly resize to a negative width");
            }
        } else {
            resizer.targetWidth = params.width;
        }
        if (resizer.heightDelta!=0) {
            if (params.height<0) {
                throw new IllegalArgumentException("the height can't be negative if you want to smoothly resize the view");
            }
            resizer.targetHeight = params.height + resizer.heightDelta;
            if (resizer.targetHeight < 0) {
                throw new IllegalArgumentException("impossible to smoothly resize to a negative height");
            }
        } else {
            resizer.targetHeight = params.height;
        }
    }

    /**
     * Compute the next sizes values for this step
     */
    private ViewGroup.LayoutParams nextLayoutStep() {
        //return the last params it is the (resizer.step==resizer.steps)
        ViewGroup.LayoutParams params = resizer.view.getLayoutParams();
        if (resizer.step==resizer.steps) {
            params.width = resizer.targetWidth;
            params.height = resizer.targetHeight;
        } else {
            // Each step adds the whole-pixel step and accumulates the fractional remainder. One
            // extra pixel is added when the remainder passes 1, or removed when it passes -1.
            // Example: stepWidth 2 with fractionalWidthStep 0.4 gives +2, +2, +3 (1.2 becomes
            // 0.2), +2, +2, +3.
            params.width+=resizer.stepWidth;
            params.height+=resizer.stepHeight;
            //udpate the fractionnal values
            resizer.fractionalWidth+= resizer.fractionalWidthStep;
            resizer.fractionalHeight+= resizer.fractionalHeightStep;
            //update params.width
            if (resizer.fractionalWidth>0) {
                if (resizer.fractionalWidth>1) {
                    resizer.fractionalWidth-=1.;
                    params.width++;
                }
            } else {
                if (resizer.fractionalWidth<-1) {
                    resizer.fractionalWidth+=1.;
                    params.width--;
                }
            }
            //update params.height
            if (resizer.fractionalHeight>0) {
                if (resizer.fractionalHeight>1) {
                    resizer.fractionalHeight-=1.;
                    params.height++;
                }
            } else {
                if (resizer.fractionalHeight<-1) {
                    resizer.fractionalHeight+=1.;
                    params.height--;
                }
            }
        }
        return params;
    }

    @Override
    public void run() {
        // The shared lock lets only one thread holding it animate at a time; animating stays true
        // for the whole loop.
        synchronized (SmoothViewResizer.lock) {
            //compute the sizes to be reached
            computeTargetSize();
            resizer.animating = true;
            for (resizer.step=0;resizer.step < resizer.steps;resizer.step++) {
                Message msg = Message.obtain();
                msg.obj = nextLayoutStep();
                resizer.handler.sendMessage(msg);
                // An interrupt only prints the trace and the loop goes on, so every step still
                // runs; the whole resize takes about steps × 10 ms, for example about 200 ms for
                // 20 steps.
                try {
                    //wait 10 ms between two steps
                    sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            resizer.animating = false;
        }
    }


}
