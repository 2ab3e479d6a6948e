/*
 * A custom view that creates the reading logic, a page cache over the logic's paint context and a
 * double-page curl animation, then wires them together. Touches go to the logic, drawing goes
 * through the animation provider, and the cache calls back here when the shown spread is stale.
 * Drawing and refreshing wait until the view has a nonzero size and the logic has a source. The
 * flipping flag is set by beginFlip and cleared by endFlip or cancelFlip; while it is set, the
 * cache cannot trigger a redraw of the shown spread.
 */
package com.tencent.pad.qq.apps.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.pad.qq.apps.reader.Constant;
import com.tencent.pad.qq.apps.reader.R;
import com.tencent.pad.qq.apps.reader.ReaderLogic;
import com.tencent.pad.qq.apps.reader.parser.PageCache;
import com.tencent.pad.qq.apps.reader.view.animation.AnimationProvider;
import com.tencent.pad.qq.apps.reader.view.animation.DoublePageAnimationProvider;

/**
 * The reading surface: a two-page spread of the book, drawn from the page cache, turned by touch
 * through the page-curl animation. The reading logic owns the book; this view hands it the
 * touches and draws what it prepared.
 */
public class ReaderTextPageView extends View implements PageCache.Refresher {

    final ReaderLogic pageController;

    private final PageCache pageCache;

    private final AnimationProvider animationProvider;

    private boolean ready;

    private boolean flipping;

    public ReaderTextPageView(Context context) {
        super(context);
        // The logic takes a handler bound to this view and the view itself. It is built first
        // because the cache needs its paint context.
        pageController = new ReaderLogic(context, new TextPageHandler(this), this);
        pageCache = new PageCache(pageController.getPaintContext(), this);
        animationProvider = new DoublePageAnimationProvider(pageCache, context);
    }

    public ReaderLogic getLogic() {
        return pageController;
    }

    public AnimationProvider getAnimationProvider() {
        return animationProvider;
    }

    public PageCache getPageCache() {
        return pageCache;
    }

    /**
     * The view has its size, so pages can be drawn.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * The spread is always two pages side by side.
     */
    public boolean isTwoPageMode() {
        return true;
    }

    public void resetPages() {
        pageCache.clearAll();
    }

    public void beginFlip() {
        flipping = true;
    }

    public void endFlip() {
        flipping = false;
    }

    public void cancelFlip() {
        flipping = false;
        invalidate();
    }

    public void setTextColor(int color) {
        pageController.getPaintContext().setTextColor(color);
        // The cached pages were drawn with the old colour, so all are marked stale and redrawn on
        // demand.
        pageCache.clearAll();
    }

    @Override
    public void setBackgroundColor(int color) {
        pageController.getPaintContext().setBackgroundColor(color);
        pageCache.clearAll();
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        pageController.getPaintContext().setBackground(background);
        pageCache.clearAll();
        super.setBackgroundDrawable(background);
    }

    /**
     * A stale shown spread is drawn again, unless the logic is moving the page for a turn.
     */
    @Override
    public void refreshCurrentPage() {
        if (ready && !flipping && pageController.hasSource()) {
            pageController.refreshCurrentPage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Constant.screenWidth = w;
        Constant.screenHeight = h;
        // Each half page gets half of the width left after a shadow on both sides. For example,
        // 1280 wide with a 20-pixel shadow gives (1280 - 40) / 2 = 620.
        int shadow = getResources().getDrawable(R.drawable.left_shadow).getIntrinsicWidth();
        int pageWidth = Math.max(1, (w - 2 * shadow) / 2);
        animationProvider.setScreenSize(w, h);
        pageController.getPaintContext().setPageSize(pageWidth, h);
        // setSize drops every cached bitmap, so the new size applies before any redraw.
        pageCache.setSize(pageWidth, h);
        ready = w > 0 && h > 0;
        if (ready && pageController.hasSource()) {
            // The book page is reloaded before refreshCurrentPage, so the spread is redrawn only
            // after the page is rebuilt.
            pageController.getPaintContext().getBookPage().reload();
            pageController.refreshCurrentPage();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (ready && pageController.hasSource()) {
            animationProvider.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        if (animationProvider.isAnimating()) {
            // While the animation runs, each frame advances it and invalidates again, so
            // computeScroll keeps being called until the animation stops.
            animationProvider.computeScroll();
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pageController.handleTouch(event);
    }
}
