/*
 * Runnable that starts the join request's loading icon animation.
 */
package com.tencent.pad.qq.module;

import android.graphics.drawable.AnimationDrawable;

class JoinGroupLoadingRunnable implements Runnable {
    JoinGroupLoadingRunnable(JoinQGroupRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // The icon may be null, in which case nothing happens; otherwise its drawable must be an
        // AnimationDrawable, or the cast throws.
        if (request.loadingIcon != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) request.loadingIcon
                    .getDrawable();
            animationDrawable.start();
        }
    }

    final JoinQGroupRequest request;
}
