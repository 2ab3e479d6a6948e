/*
 * Runnable that stops the frame animation on the search scene's loading image, the counterpart of
 * the start task; a drawable that is not an AnimationDrawable is left untouched.
 */
package com.tencent.pad.qq.scenes;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

class AnimationStopTask implements Runnable {
    final SearchNewBuddyScene scene;

    AnimationStopTask(SearchNewBuddyScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {

        Drawable bgDrawable = scene.loadingImage.getDrawable();
        if (bgDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) bgDrawable).stop();
        }
    }

}
