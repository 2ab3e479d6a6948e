/*
 * Advances a SymmetricalLinearTween by one frame on each run. It maps the elapsed time to a value
 * clamped to 0..1, which is reversed when the tween runs backward. It reports the new and old
 * values, then schedules itself again until the duration is used up.
 */
package com.tencent.pad.qq.framework.launcher.controllerhall;

import android.os.SystemClock;

class TweenUpdater
  implements Runnable
{
  final SymmetricalLinearTween tween;

  TweenUpdater(SymmetricalLinearTween tween)
  {
    this.tween = tween;
  }

  public void run()
  {
    float value = 1.0F;
    long startTime = this.tween.startTime;
    long elapsed = SystemClock.uptimeMillis() - startTime;
    int duration = this.tween.duration;
    // For example, 250 ms into a 500 ms tween gives 0.5 forward or 0.5 reversed. At 600 ms,
    // forward clamps to 1 and reversed clamps to 0.
    float progress = (float)elapsed / duration;
    if (!this.tween.forward)
      progress = 1.0F - progress;
    if (!(progress > 1.0F))
    {
      if (progress < 0.0F)
        value = 0.0F;
      else
        value = progress;
    }
    float oldValue = this.tween.currentValue;
    this.tween.currentValue = value;
    this.tween.listener.onTweenValueChanged(value, oldValue);
    // next frame on a 33 ms grid counted from the start time
    if (elapsed < duration)
      this.tween.handler.postAtTime(this, 33 * (1 + (int)(elapsed / 33L)) + startTime);
    if (elapsed >= duration)
    {
      this.tween.listener.onTweenFinished();
      this.tween.running = false;
    }
  }
}
