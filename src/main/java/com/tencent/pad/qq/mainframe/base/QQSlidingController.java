/*
 * Controls a sliding panel that can be expanded, collapsed, toggled or moved with slideBy and
 * slideTo, and lets views attach to it. Attach and detach come in three matching forms: plain,
 * with a SlideListener, and with a SlideListener plus an onAdjustFinishListener such as
 * AdjustFinishPoster.
 */
package com.tencent.pad.qq.mainframe.base;

import android.view.View;

public interface QQSlidingController {
  public abstract void attach(View view);

  public abstract void attachWithListener(View view, SlideListener slidelistener);

  public abstract void attachWithStage(View view, SlideListener slidelistener, QQSlidingStage.onAdjustFinishListener onadjustfinishlistener);

  public abstract void collapse();

  public abstract void detach(View view);

  public abstract void detachWithListener(View view, SlideListener slidelistener);

  public abstract void detachWithStage(View view, SlideListener slidelistener, QQSlidingStage.onAdjustFinishListener onadjustfinishlistener);

  public abstract void expand();

  public abstract boolean isExpanded();

  public abstract boolean isSlidingEnabled();

  public abstract void refresh();

  public abstract void setContentListener(OnContentStatusChangedListener oncontentstatuschangedlistener);

  public abstract void slideBy(int i);

  public abstract void slideTo(int i);

  public abstract void toggle();

  public abstract void unlock();
}
