/*
 * Runs 200 ms after an input visibility change; when the current orientation is 1 and the root
 * view exists, it asks the root view to lay out again.
 */
package com.tencent.padqq.module.chat;

import com.tencent.pad.qq.QQMainActivity;

class OrientationCheckRunnable implements Runnable
{
   final ChatEditTextListener observer;
   
   OrientationCheckRunnable(ChatEditTextListener observer)
   {
     this.observer = observer;
   }

   @Override
   public void run()
   {
     if (QQMainActivity.getCurrentOrientation() == 1 && observer.window.rootView != null)
       observer.window.rootView.requestLayout();
   }
 }
