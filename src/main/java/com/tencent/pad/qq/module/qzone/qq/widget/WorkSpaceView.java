/*
 * A horizontal pager: every child is laid out at this view's full width, side by side, and the
 * visible page is chosen by scrolling. Horizontal drags move the content directly. On release, a
 * fling faster than SNAP_VELOCITY moves one page in its direction, while a slower release snaps to
 * the page that covers the middle of the viewport. Arrow-key focus moves and child rectangle
 * requests also scroll to a page. scrollToScreen starts a Scroller animation and records
 * pendingScreen, computeScroll moves the view frame by frame and commits pendingScreen to
 * currentScreen when the animation ends, and each accepted scrollToScreen call notifies the
 * listener twice, at the start and at the commit.
 */
package com.tencent.pad.qq.module.qzone.qq.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class WorkSpaceView extends FrameLayout{

    private int defaultScreen=0;
    /**
     * Target page of the running scroll, or INVALID_SCREEN when nothing is waiting for
     * computeScroll to commit.
     */
    private int pendingScreen=-1;
    private static final int INVALID_SCREEN=-1;
    private static final int TOUCH_STATE_REST=0;
    private static final int TOUCH_STATE_SCROLLING=1;
    /**
     * Pixels per second, because onTouchEvent computes velocity over 1000 ms.
     */
    private static final int SNAP_VELOCITY=200;

    private float touchDownX;
    private float touchDownY;
    /**
     * Set on ACTION_DOWN; the first MOVE with motion on both axes decides the gesture's direction
     * and clears it.
     */
    private boolean awaitingDirection;

    private Scroller scroller;
    private OnScreenChangeListener screenChangeListener;
    private int touchState=TOUCH_STATE_REST;
    private VelocityTracker velocityTracker;

    /**
     * Changed only in computeScroll after an animation ends, so during a scroll it still holds the
     * previous page.
     */
    private int currentScreen;

    public WorkSpaceView(Context context){
        this(context,null);
    }

    public WorkSpaceView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public WorkSpaceView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        scroller= new Scroller(this.getContext());
        currentScreen = defaultScreen;
    }

    private void scrollToScreen(int whichScreen){
        // A call made while an animation runs is dropped, so the running scroll and its pending
        // target stay in place.
        if (!scroller.isFinished())
            return;
        // Clamped to valid child indices: with 3 pages, a request for 5 becomes 2 and a request
        // for -1 becomes 0.
        whichScreen = Math.max(0, Math.min(whichScreen,
                getChildCount() - 1));
        boolean changingScreens = whichScreen != currentScreen;
        pendingScreen = whichScreen;
        View focusedChild = getFocusedChild();
        // Focus is cleared only when it sits in the page being left.
        if ((focusedChild != null) && changingScreens&& focusedChild == getChildAt(currentScreen)) {
            focusedChild.clearFocus();
        }

        // Distance from the current scroll offset to the target page's left edge: width 800,
        // target 2 and scrollX 900 give 1600 - 900 = 700 pixels.
        int mDestScreenOffset= getWidth() * whichScreen - getScrollX();
        int scrollDuration = 500;
        scroller.startScroll(getScrollX(), 0, mDestScreenOffset, 0,
                scrollDuration);
        if(screenChangeListener!=null){
            screenChangeListener.onScreenChanged(whichScreen);
        }
        // The redraw is what drives computeScroll through the animation.
        invalidate();
    }

    /**
     * Scrolls to the screen that covers the middle of the current viewport.
     */
    private void snapToDestination(){
        final int screenWidth = getWidth();
        int scrollX = getScrollX();
        // Adding half a width before dividing picks the page that covers the middle: with width
        // 800, scrollX 1300 gives (1300 + 400) / 800 = 2 and scrollX 1100 gives 1500 / 800 = 1.
        int whichScreen = (scrollX + (screenWidth / 2)) / screenWidth;
        scrollToScreen(whichScreen);
    }

    /**
     *
     * @return current screen
     */
    public int getCurrentScreen() {
        return currentScreen;
    }

    public void setOnScreenChangeListener(OnScreenChangeListener listener){
        screenChangeListener=listener;
    }

    @Override
    public void computeScroll(){
        // While the animation runs, each frame scrolls to the Scroller's position and schedules
        // another redraw.
        if(scroller.computeScrollOffset()){
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }else{
            if(pendingScreen!=INVALID_SCREEN){
                // The target is clamped again against the child count at the time of commit.
                currentScreen=Math.max(0, Math.min(pendingScreen, getChildCount()-1));
                pendingScreen=INVALID_SCREEN;
                if(screenChangeListener!=null){
                    screenChangeListener.onScreenChanged(currentScreen);
                }
            }
        }
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction){
        // A focus move past a page edge scrolls one page if there is one in that direction;
        // otherwise the base class handles it.
        if(direction==View.FOCUS_LEFT){
            if(getCurrentScreen()>0){
                scrollToScreen(getCurrentScreen()-1);
                return true;
            }
        }else if(direction==View.FOCUS_RIGHT){
            if(getCurrentScreen()<getChildCount()-1){
                scrollToScreen(getCurrentScreen()+1);
                return true;
            }
        }
        return super.dispatchUnhandledMove(focused,direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        final int action=ev.getAction();
        final float x=ev.getX();
        final float y=ev.getY();

        switch(action){
            case MotionEvent.ACTION_DOWN:
                touchDownX=x;
                touchDownY=y;
                awaitingDirection=true;
                // A touch that lands during an animation is intercepted at once, so the children
                // never get it.
                touchState=scroller.isFinished()?TOUCH_STATE_REST:TOUCH_STATE_SCROLLING;
                break;

            case MotionEvent.ACTION_MOVE:
                final int deltaX=(int)Math.abs(x-this.touchDownX);
                final int deltaY=(int)Math.abs(y-this.touchDownY);
                // The direction is decided once per gesture, and only when the move differs from
                // the down point on both axes; until then the state set on ACTION_DOWN stays.
                // Mostly horizontal motion is intercepted for onTouchEvent, and any other motion
                // leaves the gesture with the children.
                if(deltaX!=0 && deltaY!=0 &&awaitingDirection){
                    if(deltaX>deltaY){
                        touchState=TOUCH_STATE_SCROLLING;
                    }else{
                        touchState=TOUCH_STATE_REST;
                    }
                    awaitingDirection=false;
                }
                break;

            case MotionEvent.ACTION_UP:
                touchState=TOUCH_STATE_REST;
                break;

        }
        // Returning true hands the rest of the gesture to onTouchEvent.
        return touchState!=TOUCH_STATE_REST;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom){
        int childLeft = 0;
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Every visible page takes this view's full measured width and height, whatever
                // the child itself measured.
                final int childWidth = getMeasuredWidth();
                child.layout(childLeft, 0,childLeft + childWidth,getMeasuredHeight());
                childLeft += childWidth;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int count=getChildCount();
        for(int i=0;i<count;i++){
            // Children get the pager's own measure specs, so each is measured against the pager's
            // size.
            getChildAt(i).measure(widthMeasureSpec,heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev){
        if(velocityTracker==null){
            velocityTracker=VelocityTracker.obtain();
        }

        velocityTracker.addMovement(ev);

        final int action=ev.getAction();
        final float x=ev.getX();

        switch(action){
            case MotionEvent.ACTION_DOWN:
                if(!scroller.isFinished()){
                    scroller.abortAnimation();
                }
                touchDownX=x;
                touchState=TOUCH_STATE_SCROLLING;
                break;

            case MotionEvent.ACTION_MOVE:
                if(touchState==TOUCH_STATE_SCROLLING){
                    // touchDownX is reset on each move, so deltaX is the step since the last
                    // event; a positive value means the finger moved left.
                    int deltaX=(int)(touchDownX-x);
                    touchDownX=x;
                    if(deltaX<0){
                        // Dragging right is limited to the distance back to offset 0: at scrollX
                        // 50, a step of -80 scrolls only -50.
                        final int availableToScroll=getScrollX();
                        if(availableToScroll>0){
                            scrollBy(Math.max(-availableToScroll, deltaX),0);
                        }
                    }else if(deltaX>0){
                        // Room left before the last page's right edge reaches the viewport's right
                        // edge.
                        final int availableToScroll=getChildAt(getChildCount()-1)
                        										.getRight()-getScrollX()-getWidth();
                        if(availableToScroll>0){
                            scrollBy(Math.min(availableToScroll, deltaX),0);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if(touchState==TOUCH_STATE_SCROLLING){
                    final VelocityTracker velocityTracker=this.velocityTracker;
                    // Positive velocity is a rightward fling, which goes to the previous page: at
                    // 350 px/s on page 2 the view moves to page 1, while at -120 px/s it snaps by
                    // position instead.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocityX=(int)velocityTracker.getXVelocity();

                    if(velocityX>SNAP_VELOCITY && currentScreen>0){
                        scrollToScreen(currentScreen-1);
                    }else if(velocityX<(-SNAP_VELOCITY)
                            && currentScreen<getChildCount()-1){
                        scrollToScreen(currentScreen+1);
                    }else{
                        snapToDestination();
                    }

                    // The tracker is released after a scrolling release and obtained again on the
                    // next touch event.
                    if(this.velocityTracker!=null){
                        this.velocityTracker.recycle();
                        this.velocityTracker=null;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                touchState=TOUCH_STATE_REST;
        }
        // Every touch event that reaches this method is reported as consumed.
        return true;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        final Rect rect=new Rect();
        // Asks for the focused view's own bounds to be shown; the request reaches
        // requestChildRectangleOnScreen with the page that holds the view, and that method scrolls
        // to it.
        focused.getDrawingRect(rect);
        focused.requestRectangleOnScreen(rect);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle,
                                                 boolean immediate) {
        int screen=indexOfChild(child);
        // Scrolls when the rectangle is on another page or an animation is running, and reports
        // the request as handled.
        if(screen!=currentScreen||!scroller.isFinished()){
            scrollToScreen(screen);
            return true;
        }
        return false;
    }

    public interface OnScreenChangeListener{
        void onScreenChanged(int screen);
    }
}
