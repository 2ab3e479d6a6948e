/*
 * When the layout's own animation ends, it queues message 1 on the layout's animationHandler. The
 * tab slide step then runs as a later message, not inside the animation callback.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.animation.Animation;

class TabLayoutAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    final CustomTabAnimationLinearLayout layout;

    TabLayoutAnimationListener(CustomTabAnimationLinearLayout tabLayout)
    {
        super();
        layout = tabLayout;
    }

    public void onAnimationEnd(Animation animation)
    {
        layout.animationHandler.obtainMessage(1).sendToTarget();
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
