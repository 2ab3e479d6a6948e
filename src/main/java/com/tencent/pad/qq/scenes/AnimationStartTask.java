/*
 * Runnable that starts the frame animation on the search scene's loading image; if that image's
 * current drawable is not an AnimationDrawable, running it does nothing.
 */
package com.tencent.pad.qq.scenes;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

class AnimationStartTask implements Runnable {
    final SearchNewBuddyScene scene;

    AnimationStartTask(SearchNewBuddyScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {

        Drawable bgDrawable = scene.loadingImage.getDrawable();
        if (bgDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) bgDrawable).start();
        }
    }
}
