/*
 * Slides the tabs of a horizontally scrolling tab strip while layout.animatingView is removed.
 * Message 1 compares the scroll parent's visible rect with the first tab, the last tab and
 * animatingView. It then picks one of four 200 ms slide cases, or no slide. Tabs right of
 * animatingView slide left, tabs left of it slide right, or both move. endAction is then run and
 * cleared, either here or by TabTransAnimationListener when the slide it listens to ends.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

import com.tencent.padqq.utils.QQLog;

import java.util.Iterator;

class TabAnimationHandler extends Handler
{

    /**
     * The handler reads this layout's tabViews and animatingView, and clears both animatingView
     * and endAction.
     */
    final CustomTabAnimationLinearLayout layout;

    TabAnimationHandler(CustomTabAnimationLinearLayout tabLayout)
    {
        super();
        layout = tabLayout;
    }

    public void handleMessage(Message message)
    {
        boolean endNow = false;
        // Only what == 1 is handled; any other message returns without touching the layout.
        switch(message.what)
        {
        default:
            return;

        case 1:
            // tabViews must not be empty, since index tabCount - 1 is read. Child 0 of the layout
            // is taken as the first tab.
            int tabCount = layout.tabViews.size();
            View firstView = layout.getChildAt(0);
            View lastView = (View)layout.tabViews.get(tabCount - 1);
            // The parent must be a HorizontalScrollView. Its drawing rect is the visible window in
            // content coordinates, e.g. left 300 and right 1100 for an 800 px strip scrolled by
            // 300.
            Rect rect = new Rect();
            ((HorizontalScrollView)layout.getParent()).getDrawingRect(rect);
            QQLog.d(CustomTabAnimationLinearLayout.TAG, (new StringBuilder()).append("outRect.left:").append(rect.left).append(" ,").append("outRect.right:").append(rect.right).append(" ,").append("outRect.width:").append(rect.width()).append(" ,").append("outRect.height:").append(rect.height()).toString());
            int visibleLeft = rect.left;
            int visibleRight = rect.right;
            int visibleWidth = rect.right - rect.left;
            int firstLeft = firstView.getLeft();
            int firstRight = firstView.getRight();
            int firstWidth = firstView.getWidth();
            int animatingLeft = layout.animatingView.getLeft();
            int lastLeft = lastView.getLeft();
            int lastRight = lastView.getRight();
            TabTransAnimationListener transListener = new TabTransAnimationListener(this);
            // If the last tab starts inside one visible width (e.g. width 800, last tab left 600),
            // there is no slide: the view is removed and endAction runs at once.
            if(lastLeft < visibleWidth)
            {
                QQLog.d(CustomTabAnimationLinearLayout.TAG, "lastview_left < parentWidth");
                layout.removeView(layout.animatingView);
                layout.animatingView = null;
                if(layout.endAction != null)
                {
                    layout.endAction.run();
                    layout.endAction = null;
                }
                return;
            }
            // Scrolled to the start, or last tab at or past the visible right edge: tabs right of
            // animatingView slide in from one first-tab width away.
            if(visibleLeft == 0 || visibleRight <= lastLeft)
            {
                QQLog.d(CustomTabAnimationLinearLayout.TAG, "<---------------------------------");
                TranslateAnimation animation = new TranslateAnimation(firstRight, firstLeft, 0.0F, 0.0F);
                animation.setDuration(200L);
                animation.setAnimationListener(transListener);
                Iterator rightTabs = layout.tabViews.iterator();
                do
                {
                    if(!rightTabs.hasNext())
                        break;
                    View tab = (View)rightTabs.next();
                    int tabLeft = tab.getLeft();
                    QQLog.d(CustomTabAnimationLinearLayout.TAG, (new StringBuilder()).append("pos_x:").append(tabLeft).toString());
                    // Tabs are picked by comparing their left with animatingView's left, so a tab
                    // at the same left is in neither group.
                    if(tabLeft > animatingLeft)
                        tab.startAnimation(animation);
                } while(true);
                // When the last tab's left is at or before animatingView's, endNow makes endAction
                // run right after the removal below.
                endNow = lastLeft <= animatingLeft;
            } else
            if(visibleRight == lastRight && visibleLeft >= firstRight)
            {
                // Scrolled to the end with the first tab passed: tabs left of animatingView slide
                // right. E.g. firstLeft 0 and width 200 gives a move from -200 to 0.
                TranslateAnimation animation = new TranslateAnimation(firstLeft - firstWidth, firstRight - firstWidth, 0.0F, 0.0F);
                animation.setDuration(200L);
                animation.setAnimationListener(transListener);
                Iterator leftTabs = layout.tabViews.iterator();
                do
                {
                    if(!leftTabs.hasNext())
                        break;
                    View tab = (View)leftTabs.next();
                    int tabLeft = tab.getLeft();
                    QQLog.d(CustomTabAnimationLinearLayout.TAG, (new StringBuilder()).append("pos_x:").append(tabLeft).toString());
                    if(tabLeft < animatingLeft)
                        tab.startAnimation(animation);
                } while(true);
            } else
            if(lastLeft < visibleRight && visibleRight < lastRight)
            {
                // Last tab cut by the right edge. Right tabs start at firstLeft + lastRight -
                // visibleRight, e.g. 0 + 1200 - 1100 = 100. Left tabs start at firstLeft -
                // (visibleRight - lastLeft), e.g. lastLeft 1000 gives -100. Only the left slide
                // has the listener.
                TranslateAnimation rightAnimation = new TranslateAnimation((firstLeft + lastRight) - visibleRight, firstLeft, 0.0F, 0.0F);
                rightAnimation.setDuration(200L);
                Iterator rightTabs = layout.tabViews.iterator();
                do
                {
                    if(!rightTabs.hasNext())
                        break;
                    View tab = (View)rightTabs.next();
                    int tabLeft = tab.getLeft();
                    QQLog.d(CustomTabAnimationLinearLayout.TAG, (new StringBuilder()).append("pos_x:").append(tabLeft).toString());
                    if(tabLeft > animatingLeft)
                        tab.startAnimation(rightAnimation);
                } while(true);
                TranslateAnimation leftAnimation = new TranslateAnimation(firstLeft - (visibleRight - lastLeft), firstLeft, 0.0F, 0.0F);
                leftAnimation.setDuration(200L);
                leftAnimation.setAnimationListener(transListener);
                Iterator leftTabs = layout.tabViews.iterator();
                do
                {
                    if(!leftTabs.hasNext())
                        break;
                    View tab = (View)leftTabs.next();
                    int tabLeft = tab.getLeft();
                    QQLog.d(CustomTabAnimationLinearLayout.TAG, (new StringBuilder()).append("pos_x:").append(tabLeft).toString());
                    if(tabLeft < animatingLeft)
                        tab.startAnimation(leftAnimation);
                } while(true);
            } else
            if(firstLeft < visibleLeft && visibleLeft < firstRight)
            {
                // First tab cut by the left edge. Right tabs start at firstRight + firstLeft -
                // visibleLeft, e.g. 200 + 0 - 50 = 150. Left tabs start at firstLeft -
                // (visibleLeft - firstLeft), e.g. -50. The right slide has the listener; the left
                // one gets it only when lastLeft <= animatingLeft.
                TranslateAnimation rightAnimation = new TranslateAnimation((firstRight + firstLeft) - visibleLeft, firstLeft, 0.0F, 0.0F);
                rightAnimation.setDuration(200L);
                rightAnimation.setAnimationListener(transListener);
                Iterator rightTabs = layout.tabViews.iterator();
                do
                {
                    if(!rightTabs.hasNext())
                        break;
                    View tab = (View)rightTabs.next();
                    int tabLeft = tab.getLeft();
                    QQLog.d(CustomTabAnimationLinearLayout.TAG, (new StringBuilder()).append("pos_x:").append(tabLeft).toString());
                    if(tabLeft > animatingLeft)
                        tab.startAnimation(rightAnimation);
                } while(true);
                TranslateAnimation leftAnimation = new TranslateAnimation(firstLeft - (visibleLeft - firstLeft), firstLeft, 0.0F, 0.0F);
                leftAnimation.setDuration(200L);
                if(lastLeft <= animatingLeft)
                    leftAnimation.setAnimationListener(transListener);
                Iterator leftTabs = layout.tabViews.iterator();
                do
                {
                    if(!leftTabs.hasNext())
                        break;
                    View tab = (View)leftTabs.next();
                    int tabLeft = tab.getLeft();
                    QQLog.d(CustomTabAnimationLinearLayout.TAG, (new StringBuilder()).append("pos_x:").append(tabLeft).toString());
                    if(tabLeft < animatingLeft)
                        tab.startAnimation(leftAnimation);
                } while(true);
            } else
            {
                // No other case matches: no slide, and removal plus endAction happen at once, as
                // in the first case.
                QQLog.d(CustomTabAnimationLinearLayout.TAG, "lastview_left < parentWidth");
                layout.removeView(layout.animatingView);
                layout.animatingView = null;
                if(layout.endAction != null)
                {
                    layout.endAction.run();
                    layout.endAction = null;
                }
                return;
            }
            // Each slide case reaches the shared removal below; the two no-slide cases have
            // already returned.
            break;
        }
        // After the slides start, the animating view is removed at once; endAction waits for the
        // listener, or runs here when no tab slides.
        layout.removeView(layout.animatingView);
        layout.animatingView = null;
        if(endNow && layout.endAction != null)
        {
            layout.endAction.run();
            layout.endAction = null;
        }
    }
}
