/*
 * Ends a tab slide: when its animation ends it runs layout.endAction and sets it to null. Because
 * it is cleared right after running, a later end callback or the handler's endNow path finds
 * nothing left to run.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.animation.Animation;

import com.tencent.padqq.utils.QQLog;

class TabTransAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    final TabAnimationHandler handler;

    TabTransAnimationListener(TabAnimationHandler animationHandler)
    {
        super();
        handler = animationHandler;
    }

    public void onAnimationEnd(Animation animation)
    {
        QQLog.d(CustomTabAnimationLinearLayout.TAG, "trans anim end.");
        if(handler.layout.endAction != null)
        {
            handler.layout.endAction.run();
            handler.layout.endAction = null;
        }
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
