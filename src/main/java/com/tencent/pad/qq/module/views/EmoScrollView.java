/*
 * Horizontal pager where each child is measured and laid out at this view's full size, side by
 * side, so page i starts at x = i × width when no child is GONE. Touches are intercepted once a
 * drag proves horizontal. onTouchEvent then follows the finger, and on release it picks a page by
 * fling speed or by nearest offset. snapToScreen starts the Scroller, and computeScroll runs it
 * frame by frame, then commits targetScreen to currentScreen and notifies the listener.
 */
package com.tencent.pad.qq.module.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 表情部分的ScrollView
 * 
 * 
 */
public class EmoScrollView extends ViewGroup {
	private int defaultScreen = 0;
	private Scroller scroller;

	/**
	 * Fling velocity above which the screen is changed
	 */
	private static final int SNAP_VELOCITY = 500;

	private VelocityTracker velocityTracker;

	private int currentScreen;

	/**
	 * Page being animated to; INVALID_SCREEN when no snap is pending.
	 */
	private int targetScreen = INVALID_SCREEN;

	private float lastTouchX;

	private float lastTouchY;

	private static final int TOUCH_STATE_REST = 0;

	private static final int TOUCH_STATE_SCROLLING = 1;

	private int touchState = TOUCH_STATE_REST;

	private static final int INVALID_SCREEN = -1;

	/**
	 * Set on each down and cleared by the first move that changes both axes, so the drag direction
	 * is judged only once per gesture.
	 */
	private boolean pendingDirectionCheck;

	private int lastWidth;

	public EmoScrollView(Context context) {
		this(context, null);
	}

	public EmoScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EmoScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(getContext());
		currentScreen = defaultScreen;
	}

	private void snapToDestination() {
		int screenWidth = getWidth();
		// Rounds to the nearest page: width 800 and scrollX 1250 give (1250 + 400) / 800 = 2,
		// while scrollX 1100 gives 1.
		int destScreenIndex = (getScrollX() + screenWidth / 2) / screenWidth;
		snapToScreen(destScreenIndex);
	}

	public void snapToScreen(int whichScreen) {
		// Calls made while an animation runs are dropped. The index is clamped to the child range,
		// and with no children it becomes 0.
		if (scroller.isFinished()) {
			whichScreen = Math.max(0, Math.min(whichScreen,
					getChildCount() - 1));

			boolean screenChanged = (whichScreen != currentScreen);
			targetScreen = whichScreen;

			View focusedChild = getFocusedChild();

			if (focusedChild != null && screenChanged
					&& focusedChild == getChildAt(currentScreen)) {
				focusedChild.clearFocus();
			}

			final int newX = whichScreen * getWidth();
			final int delta = newX - getScrollX();

			// The same constant sets the animation length, 500 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0, SNAP_VELOCITY);
			invalidate();
		}
	}

	private OnScreenChange onScreenChangeListener;

	public void setOnScreenChangeListener(OnScreenChange listener) {
		this.onScreenChangeListener = listener;
	}

	@Override
	public void computeScroll() {

		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (this.targetScreen != INVALID_SCREEN) {

			currentScreen = Math.max(0, Math.min(targetScreen,
					getChildCount() - 1));
			targetScreen = INVALID_SCREEN;

			// Called with no null check, and the first layout already snaps, so the listener must
			// be set before then.
			onScreenChangeListener.onScreenChanged(currentScreen);

		}
	}

	/**
	 * 
	 * 捕获手指滑动事件并进行处理（设置touchState参数），使其适用于滚动（滑动），并用于流动滚动视图。
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = x;
			lastTouchY = y;
			pendingDirectionCheck = true;
			// A down during a running snap is intercepted at once.
			if (scroller.isFinished()) {
				touchState = TOUCH_STATE_REST;
			} else {
				touchState = TOUCH_STATE_SCROLLING;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			final int xDiff = (int) Math.abs(x - lastTouchX);
			final int yDiff = (int) Math.abs(y - lastTouchY);
			if (xDiff == 0 || yDiff == 0)
				break;
			if (pendingDirectionCheck) {
				// More than 8 px sideways takes the gesture from the children: dx 12, dy 3 scrolls
				// the pager, while dx 5, dy 20 leaves it to the child.
				if (xDiff > 8) {
					touchState = TOUCH_STATE_SCROLLING;
				} else {
					touchState = TOUCH_STATE_REST;
				}
				pendingDirectionCheck = false;
			}

			break;
		case MotionEvent.ACTION_UP:
			touchState = TOUCH_STATE_REST;
			break;
		}

		return touchState != TOUCH_STATE_REST;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();

		int childLeft = 0;

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);

			if (child.getVisibility() != View.GONE) {
				final int childWidth = getMeasuredWidth();
				child.layout(childLeft, 0,
						childLeft + childWidth, getMeasuredHeight());
				childLeft += childWidth;
			}
		}

		final int width = getWidth();
		// Also true on the first layout, while lastWidth is still 0. Re-snapping keeps the page:
		// on page 2, a width change from 800 to 1280 moves the offset to 2560.
		if (width != lastWidth) {
			lastWidth = width;

			int screen = currentScreen;
			snapToScreen(screen);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float x = event.getX();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}

			lastTouchX = x;
			touchState = TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchState == TOUCH_STATE_SCROLLING) {
				// Scroll to follow the motion event
				final int deltaX = (int) (lastTouchX - x);
				lastTouchX = x;

				final int scrollX = getScrollX();
				if (deltaX < 0) {
					if (scrollX > 0) {
						scrollBy(Math.max(-scrollX, deltaX), 0);
					}
				} else if (deltaX > 0) {
					final View availableToScroll = getChildAt(getChildCount() - 1);
					if (availableToScroll != null) {
						final int availableToScrollWidth = getWidth();
						// Room left before the last child's right edge meets this view's right
						// edge. Three 800 px pages end at 2400, so at scrollX 1500 only 100 px
						// remain and a delta of 150 scrolls just 100.
						final int availableScreenWidth = availableToScroll
								.getRight() - scrollX - availableToScrollWidth;
						if (availableScreenWidth > 0) {
							scrollBy(Math.min(availableScreenWidth, deltaX), 0);
						}
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (touchState == TOUCH_STATE_SCROLLING) {
				final VelocityTracker velocityTracker = this.velocityTracker;
				// Pixels per second, positive when the finger moved right, toward the previous
				// page. A release slower than 500 px/s snaps to the nearest page.
				velocityTracker.computeCurrentVelocity(1000);
				int velocityX = (int) velocityTracker.getXVelocity();

				if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
					// Fling hard enough to move left
					snapToScreen(currentScreen - 1);
				} else if (velocityX < -SNAP_VELOCITY
						&& currentScreen < getChildCount() - 1) {
					// Fling hard enough to move right
					snapToScreen(currentScreen + 1);
				} else {
					snapToDestination();
				}

				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = TOUCH_STATE_REST;
		}

		return true;
	}

	/**
	 * Told the new screen index after a scroll settles.
	 */
	public interface OnScreenChange {
		void onScreenChanged(int screen);
	}
}
