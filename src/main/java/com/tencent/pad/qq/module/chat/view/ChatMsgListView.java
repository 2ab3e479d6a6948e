/*
 * A ListView subclass that passes every touch to a gesture detector, reports its size changes to a
 * single registered observer, and tells the app about clicks before normal click handling runs.
 */
package com.tencent.pad.qq.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

import com.tencent.pad.qq.framework.PadApp;

public class ChatMsgListView extends ListView
{
  /**
   * Holds at most one observer; setObserver replaces it, and passing null stops the reports.
   */
  ChatMsgListView.ChatListViewObserver observer = null;
  private GestureDetector gestureDetector;

  public ChatMsgListView(Context paramContext)
  {
    super(paramContext);
    initGesture();
  }

  public ChatMsgListView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initGesture();
  }

  private void initGesture()
  {
    this.gestureDetector = new GestureDetector(getContext(), new ListViewGestureListener(this));
  }

  public void setObserver(ChatMsgListView.ChatListViewObserver paramChatListViewObserver)
  {
    this.observer = paramChatListViewObserver;
  }

  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    // The observer gets the new and old sizes before the superclass handles the change.
    if (this.observer != null)
      this.observer.onListSizeChanged(w, h, oldw, oldh);
    super.onSizeChanged(w, h, oldw, oldh);
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    // The detector's return value is ignored, so a gesture never consumes the event and normal
    // ListView scrolling and item clicks still run.
    this.gestureDetector.onTouchEvent(event);
    return super.onTouchEvent(event);
  }

  public boolean performClick()
  {
    PadApp.onViewClicked(this);
    return super.performClick();
  }

  public interface ChatListViewObserver
  {
    void onListSizeChanged(int w, int h, int oldw, int oldh);
  }
}
