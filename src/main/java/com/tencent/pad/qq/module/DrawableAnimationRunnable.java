/*
 * Runnable that starts the frame animation set as the first compound drawable of a text view.
 */
package com.tencent.pad.qq.module;

import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

class DrawableAnimationRunnable implements Runnable {
    DrawableAnimationRunnable(UpdateManager manager, TextView view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void run() {
        // Index 0 is the left compound drawable; it must be an AnimationDrawable, otherwise the
        // cast throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) view
                .getCompoundDrawables()[0];
        animationDrawable.start();
    }
    
    final UpdateManager manager;
    final TextView view;
}
