/*
 * Runs when the content fade-in ends: resets the avatar scroller's animations and, if auto-login
 * still applies, logs in with the first account.
 */
package com.tencent.pad.qq.login;

import android.view.animation.Animation;

class NextAnimationListener implements Animation.AnimationListener {
    final LoginAnimationListener parent;


    NextAnimationListener(LoginAnimationListener listener) {
        parent = listener;
    }


    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.activity.avatarScroller.resetAnimations();
        // canAutoLogin is checked again here rather than reused from the start of the fade.
        if (parent.activity.canAutoLogin()) {
            parent.activity.loginFirstAccount();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
