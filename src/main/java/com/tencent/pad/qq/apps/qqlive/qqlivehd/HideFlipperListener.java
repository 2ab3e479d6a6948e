/*
 * When the animation it listens to ends, this listener makes both given flippers INVISIBLE, which
 * keeps their layout space. Start and repeat events do nothing.
 */
package com.tencent.pad.qq.apps.qqlive.qqlivehd;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

class HideFlipperListener
  implements Animation.AnimationListener
{
  HideFlipperListener(PlayerActivity playerActivity, ViewFlipper viewFlipper1, ViewFlipper viewFlipper2)
  {
    this.viewFlipper1 = viewFlipper1;
    this.viewFlipper2 = viewFlipper2;
  }
  
  ViewFlipper viewFlipper1;
  ViewFlipper viewFlipper2;
  
  public void onAnimationEnd(Animation animation)
  {
    this.viewFlipper1.setVisibility(View.INVISIBLE);
    this.viewFlipper2.setVisibility(View.INVISIBLE);
  }

  public void onAnimationRepeat(Animation animation)
  {
  
  }

  public void onAnimationStart(Animation animation)
  {
  
  }
}
