package com.tencent.pad.qq.framework.launcher.controllerhall;

import android.os.SystemClock;

class TweenUpdater
  implements Runnable
{
  final SymmetricalLinearTween tween;

  TweenUpdater(SymmetricalLinearTween paramSymmetricalLinearTween)
  {
    this.tween = paramSymmetricalLinearTween;
  }

  public void run()
  {
    // Progress is clamped to 0..1 before being published.
    float f3 = 1.0F;
    long l1 = this.tween.startTime;
    long l2 = SystemClock.uptimeMillis() - l1;
    int i = this.tween.duration;
    // Example: 50 ms into a 200 ms tween gives 0.25, or 0.75 when running backward.
    float f1 = (float)l2 / i;
    if (!this.tween.forward)
      f1 = 1.0F - f1;
    if (!(f1 > 1.0F))
    {
      if (f1 < 0.0F)
        f3 = 0.0F;
      else
        f3 = f1;
    }
    float f2 = this.tween.currentValue;
    this.tween.currentValue = f3;
    // The listener gets the new value first, then the previous one.
    this.tween.listener.onTweenValueChanged(f3, f2);
    // next frame on a 33 ms grid counted from the start time
    if (l2 < i)
      this.tween.handler.postAtTime(this, 33 * (1 + (int)(l2 / 33L)) + l1);
    // The finishing frame still delivers a value before onTweenFinished.
    if (l2 >= i)
    {
      this.tween.listener.onTweenFinished();
      this.tween.running = false;
    }
  }
}
