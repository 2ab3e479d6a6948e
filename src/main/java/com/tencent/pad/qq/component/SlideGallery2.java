package com.tencent.pad.qq.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Shows the pages of an adapter side by side, one page as wide as the gallery; a drag moves them
 * and the release settles on the nearest page. The listener hears of each new page, of a drag
 * starting (busy) and, when the last page is not limited, of a drag past the last page (not busy
 * any more: the gallery has no further page).
 */
public class SlideGallery2 extends AdapterView<Adapter> {
    private static final int SETTLE_DURATION = 300;

    Adapter adapter;
    int currentPosition = 0;
    /** The position before the first child. */
    int firstPosition = -1;
    /** Horizontal offset of the pages: page p is drawn at p * width - currentX. */
    int currentX = 0;
    /** Distance dragged in the running gesture, positive to the next page. */
    int scrollDistance = 0;
    boolean limitAtFirst = true;
    boolean limitAtLast = true;
    View selectedChild;
    AdapterView.OnItemClickListener onItemClickListener;
    final Scroller scroller;
    final Handler scrollHandler = new Gallery2ScrollHandler(this);
    private final GestureDetector gestureDetector;
    private GalleryListener galleryListener;
    private final SparseArray pageViews = new SparseArray();
    private final int touchSlop;
    private float downX;
    private boolean dragging = false;

    public SlideGallery2(Context context) {
        this(context, null);
    }

    public SlideGallery2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideGallery2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new Gallery2GestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** limitFirst / limitLast: dragging past the first / last page meets resistance. */
    public void setSlideOptions(boolean limitFirst, boolean limitLast) {
        limitAtFirst = limitFirst;
        limitAtLast = limitLast;
    }

    public void setGalleryListener(GalleryListener listener) {
        galleryListener = listener;
    }

    public void setGalleryAdapter(Adapter adapter) {
        setAdapter(adapter);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        pageViews.clear();
        currentPosition = 0;
        currentX = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return (View) pageViews.get(currentPosition);
    }

    @Override
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        scrollHandler.removeMessages(1);
        scroller.forceFinished(true);
        View old = getSelectedView();
        currentPosition = position;
        currentX = position * Math.max(getWidth(), 1);
        requestLayout();
        // a page that is not laid out yet is told of by onLayout, once it is there
        if (getSelectedView() != null) {
            selectPage(old);
        }
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        onItemClickListener = listener;
    }

    /** Moves the pages by dx pixels. */
    void moveBy(int dx) {
        currentX += dx;
        requestLayout();
    }

    /** Forgets a drag in progress. */
    protected void resetTouchState() {
        dragging = false;
        scrollDistance = 0;
    }

    private void selectPage(View old) {
        if (galleryListener != null) {
            galleryListener.onSelectionChanged(old, getSelectedView(), currentPosition);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (adapter == null || width <= 0) {
            return;
        }
        if (scroller.isFinished() && !dragging) {
            currentX = currentPosition * width;
        }
        boolean unannounced = getSelectedView() == null;
        int count = adapter.getCount();
        int first = Math.max(0, currentPosition - 1);
        int last = Math.min(count - 1, currentPosition + 1);
        SparseArray kept = new SparseArray();
        for (int p = first; p <= last; p++) {
            View old = (View) pageViews.get(p);
            View view = adapter.getView(p, old, this);
            kept.put(p, view);
        }
        removeAllViewsInLayout();
        pageViews.clear();
        firstPosition = first - 1;
        for (int p = first; p <= last; p++) {
            View view = (View) kept.get(p);
            pageViews.put(p, view);
            LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(view, -1, lp, true);
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            int x = p * width - currentX;
            view.layout(x, 0, x + width, height);
        }
        if (unannounced) {
            selectPage(null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                gestureDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    private void startDrag() {
        if (!dragging) {
            dragging = true;
            scrollDistance = 0;
            if (galleryListener != null) {
                galleryListener.onBusyChanged(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_MOVE) {
            startDrag();
        }
        gestureDetector.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                settle();
            }
            dragging = false;
        }
        return true;
    }

    /** Slides to the page the drag ended nearest to. */
    private void settle() {
        int width = getWidth();
        if (adapter == null || width <= 0) {
            return;
        }
        int count = adapter.getCount();
        int target = currentPosition;
        if (scrollDistance > width / 4) {
            target++;
        } else if (scrollDistance < -width / 4) {
            target--;
        }
        if (target >= count && !limitAtLast && galleryListener != null) {
            // Dragged on past the last page: there is nothing more to show.
            scrollDistance = 0;
            galleryListener.onBusyChanged(false);
            return;
        }
        target = Math.max(0, Math.min(count - 1, target));
        scrollDistance = 0;
        View old = getSelectedView();
        boolean changed = target != currentPosition;
        currentPosition = target;
        scroller.startScroll(currentX, 0, target * width - currentX, 0, SETTLE_DURATION);
        scrollHandler.removeMessages(1);
        scrollHandler.sendEmptyMessage(1);
        if (changed) {
            selectPage(old);
        }
    }
}
