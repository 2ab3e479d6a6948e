/*
 * Interprets gestures on MusicMiniUI: a leftward fling faster than 200 pixels per second marks the
 * main-content guide as shown and shows the main content, and a long press is forwarded to a
 * CustomWidgetView parent. A single tap opens the music app when it lands on albumCover, and
 * otherwise hides the input method and dismisses all popups. onDown returns true so the detector
 * keeps delivering the later events of the gesture.
 */
package com.tencent.pad.qq.apps.music;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.framework.customwidget.CustomWidgetView;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.padqq.utils.ExceptionReport;

class MiniUiGestureListener
  implements GestureDetector.OnGestureListener
{
  /**
   * Reused for every tap, so no Rect is allocated per event.
   */
  private Rect hitRect;
  final MusicMiniUI miniUi;

  MiniUiGestureListener(MusicMiniUI miniUi)
  {
    this.miniUi = miniUi;
    this.hitRect = new Rect();
  }

  public boolean onDown(MotionEvent event)
  {
    return true;
  }

  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    if (velocityX < -200.0F)
    {
      PadApp.setOpenMainContentGuideShowed(this.miniUi.getContext());
      GlobalManager.getInstance().getStageManager().getMainContentController().show();
    }
    return true;
  }

  public void onLongPress(MotionEvent event)
  {
    ViewParent parent = this.miniUi.getParent();
    if ((parent instanceof CustomWidgetView))
      ((CustomWidgetView)parent).performLongClick();
  }

  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    return true;
  }

  public void onShowPress(MotionEvent event)
  {
  }

  public boolean onSingleTapUp(MotionEvent event)
  {
    int i = (int)event.getX();
    int j = (int)event.getY();
    // The tap coordinates are truncated to int and tested against albumCover's hit rectangle,
    // which getHitRect fills in its parent's coordinate space.
    this.miniUi.albumCover.getHitRect(this.hitRect);
    if (this.hitRect.contains(i, j))
    {
      QQMusicApp.openMusicApp(GlobalManager.getInstance().getNavBar(), GlobalManager.getInstance().getStageManager());
      ExceptionReport.onUserAction("actWidgetMusic", true);
    }
    else
    {
      PadApp.hideInputMethod(this.miniUi);
      GlobalManager.getInstance().getPopupManager().dismissAll();
    }
    return true;
  }
}
