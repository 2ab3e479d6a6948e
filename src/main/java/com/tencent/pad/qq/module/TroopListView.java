/*
 * Extends ListView so that a header row above the list can be dragged down into view and snaps
 * open or shut when the finger lifts. The header's top padding alone records how much of it shows:
 * minus headerHeight means fully hidden and 0 means fully shown. onTouchEvent changes that padding
 * as the finger moves and tells the TopHeadShowListener when the header starts to appear or
 * becomes fully hidden. Every event is still passed on to ListView, so normal scrolling keeps
 * working.
 */
package com.tencent.pad.qq.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The group list: a list with a header above the first row that is hidden (negative top padding)
 * and can be pulled down, like the header of IMCenterFriendlistIphoneTreeView.
 */
public class TroopListView extends ListView
{
  private View headerView;
  private int headerHeight;
  private float lastTouchY;
  /**
   * True only while the current gesture began with row 0 visible and the list has not scrolled
   * away since; a downward drag opens the header only in that case.
   */
  private boolean touchStartedAtTop;
  IMCenterFriendlistIphoneTreeView.TopHeadShowListener topHeadListener;

  public TroopListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setTopHeadShowListener(IMCenterFriendlistIphoneTreeView.TopHeadShowListener listener)
  {
    this.topHeadListener = listener;
  }

  public void setHeaderView(View headerView, int height)
  {
    this.headerView = headerView;
    this.headerHeight = height;
    headerView.setOnClickListener(new TroopListViewClickListener(this));
    addHeaderView(headerView);
  }

  private void setHeaderPaddingTop(int padding)
  {
    this.headerView.setPadding(this.headerView.getPaddingLeft(), padding, this.headerView.getPaddingRight(), this.headerView.getPaddingBottom());
  }

  public void collapseHeader()
  {
    if (this.headerView != null)
      setHeaderPaddingTop(-this.headerHeight);
    if (this.topHeadListener != null)
      this.topHeadListener.onTopHeadHide();
  }

  /**
   * Dragging down from the first row opens the header; on release a header hidden by at most two
   * fifths of its height snaps open, one hidden by more snaps closed.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (this.headerView == null)
      return super.onTouchEvent(event);
    int action = event.getAction();
    if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL))
    {
      this.touchStartedAtTop = false;
      int paddingTop = this.headerView.getPaddingTop();
      // The division happens first, so a 100px header gives 100/5*2 = 40. Paddings from -1 to -40
      // snap open, -41 to -99 snap closed, and exactly 0 or -100 are left alone.
      int openLimit = this.headerHeight / 5 * 2;
      if ((paddingTop < 0) && (paddingTop >= -openLimit))
      {
        setHeaderPaddingTop(0);
        setSelection(0);
      }
      else if ((paddingTop < -openLimit) && (paddingTop > -this.headerHeight))
      {
        collapseHeader();
        // Row 1 is the first row after the header, so the list stays positioned on the content.
        setSelection(1);
      }
    }
    else if (action == MotionEvent.ACTION_DOWN)
    {
      this.lastTouchY = event.getY();
      this.touchStartedAtTop = (getFirstVisiblePosition() == 0);
    }
    else if (action == MotionEvent.ACTION_MOVE)
    {
      float y = event.getY();
      // A positive diff means the finger moved up; a move of 1px or less either way changes
      // nothing.
      float diff = this.lastTouchY - y;
      this.lastTouchY = y;
      if ((diff < -1) && this.touchStartedAtTop && (getFirstVisiblePosition() == 0))
      {
        if ((this.headerView.getPaddingTop() <= -this.headerHeight) && (this.topHeadListener != null))
          this.topHeadListener.onTopHeadShow();
        // diff is negative here, so a 12px downward move raises the padding by 12; it is capped at
        // 0 so no gap opens above the header.
        setHeaderPaddingTop(Math.min(0, this.headerView.getPaddingTop() - (int)diff));
      }
      else if (diff > 1)
      {
        int padding = this.headerView.getPaddingTop() - (int)diff;
        // The padding is clamped at the fully hidden position. The hide callback fires only on the
        // move that crosses into that position, not on later moves once the header is already
        // hidden.
        if (padding < -this.headerHeight)
        {
          padding = -this.headerHeight;
          if ((this.headerView.getPaddingTop() > -this.headerHeight) && (this.topHeadListener != null))
            this.topHeadListener.onTopHeadHide();
        }
        setHeaderPaddingTop(padding);
      }
      if (getFirstVisiblePosition() != 0)
        this.touchStartedAtTop = false;
    }
    return super.onTouchEvent(event);
  }
}
