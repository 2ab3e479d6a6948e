/*
 * Abstract base for page-turn animations: it holds the view size, touch-down coordinates,
 * animation state, scroll mode, direction and target page index, and leaves touch mapping,
 * drawing, scrolling and state queries to subclasses. When an animation finishes, finishAnimation
 * calls applyPageChange, which updates the shared PageCache according to the mode and then returns
 * the mode to NoScrolling. The page and scroll offset getters return 0 here.
 */
package com.tencent.pad.qq.apps.reader.view.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;

import com.tencent.pad.qq.apps.reader.parser.BookPage;
import com.tencent.pad.qq.apps.reader.parser.BookPage.PageIndex;
import com.tencent.pad.qq.apps.reader.parser.PageCache;

public abstract class AnimationProvider {
	public static enum AnimState {
		ANIMATING, ANIMATE_END, READY, DRAGING
	}

	public static enum Mode {
		NoScrolling(false), ForceScrolling(false), AutoScrollingForward(true), AutoScrollingBackward(true);

		/**
		 * True only for the two AutoScrolling modes.
		 */
		final boolean isAuto;

		Mode(final boolean auto) {
			isAuto = auto;
		}
	}

	public static enum Direction {
		leftToRight(true), rightToLeft(true), up(false), down(false);
		public final boolean isHorizontal;

		Direction(final boolean isHorizontal) {
			this.isHorizontal = isHorizontal;
		}
	}

	protected Mode mode = Mode.NoScrolling;
	protected Direction direction;
	protected AnimState animState;
	protected float downX = -1, downY = -1;
	protected PageCache pageCache;
	protected int viewWidth, viewHeight;
	protected Point startPoint = new Point();
	protected Point endPoint = new Point();
	protected PageIndex pageIndex = PageIndex.next;
	protected int cornerIndex = -1;
	protected boolean moving = false;

	public Context context = null;

	public AnimationProvider(final PageCache pageCache, Context context) {
		this.pageCache = pageCache;
		this.context = context;
	}

	public int getPageOffset(BookPage page) {
		return 0;
	}

	public PageIndex getPageIndex() {
		return pageIndex;
	}

	public abstract PageIndex getTouchPageIndex(float x, float y);

	protected int defaultColor = 0xffd6d3d6;
	
	/**
	 * Starts as defaultColor, and resetColor restores that value after setColor replaces it.
	 */
	public int color = defaultColor;
	public void setColor(int c) {
		color = c;
	}
	public void setScreenSize(int viewWidth, int viewHeight) {
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
	}

	public abstract void startAnimation(int x, int y, int width, int height, Mode scrollingFlag, int pos);

	public void setPageIndex(PageIndex pageIdx) {
		pageIndex = pageIdx;
	}

	public abstract boolean draw(Canvas canvas);

	public int getOffsetX() {
		return 0;
	}

	public int getOtherPageOffset(BookPage p) {
		return 0;
	}

	public abstract void setTouchPoint(float x, float y);

	public abstract void scrollTo(int x, int y);

	public int getOffsetY() {
		return 0;
	}

	public abstract boolean isAnimating();

	public abstract boolean isReady();

	public void onStop() {
	}

	public abstract void computeScroll();

	public Mode getMode() {
		return mode;
	}

	public boolean isScrolling() {
		// Any mode but NoScrolling counts here, including ForceScrolling, which is not an auto
		// mode.
		return mode != Mode.NoScrolling;
	}

	public void finishAnimation() {
		applyPageChange();
	}

	public void applyPageChange() {
		// The turn goes forward only when the page index is next, and any other index turns back.
		final boolean isForward = getPageIndex() == PageIndex.next;
		// ForceScrolling refreshes the cache without turning. AutoScrollingBackward has no case,
		// so it changes nothing in the cache and only resets the mode.
		switch(this.mode) {
		case ForceScrolling:
			pageCache.refresh();
			break;
		case NoScrolling:
		case AutoScrollingForward:
			pageCache.turnPage(isForward);
			break;
		}
		// After this reset, isScrolling returns false until a subclass sets a new mode.
		mode = Mode.NoScrolling;
	}

	public void resetColor() {
		color = defaultColor;
	}
}
