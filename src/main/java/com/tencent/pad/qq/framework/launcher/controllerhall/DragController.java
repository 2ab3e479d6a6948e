/*
 * Runs one drag at a time. The raw touch-down point recorded by onInterceptTouchEvent or
 * onTouchEvent becomes the grab point when startDrag snapshots the view into a bitmap and floats
 * it as a QDragView. Each move repositions that picture and hit-tests the drop targets, newest
 * first, sending enter, over and exit callbacks. Moves near the left or right edge also schedule a
 * delayed scroll. On release, drop picks an accepting target, or else the source's own target, to
 * estimate a landing place. It then either animates there through the handler or tells the source
 * at once. The touch stream must reach this controller before startDrag, and setDragLayer supplies
 * the window token fallback and the width used for edge scrolling.
 */
package com.tencent.pad.qq.framework.launcher.controllerhall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.tencent.pad.qq.framework.launcher.viewhall.QDragView;
import com.tencent.pad.qq.mainframe.base.IQQComponentsManager;
import com.tencent.pad.qq.mainframe.base.QQComponent;

import java.util.ArrayList;

/**
 * Runs drag and drop inside a drag layer: the dragged view's picture follows the finger, the drop
 * targets under it are told of entry, moves and exit, and on release the target that accepts gets
 * the drop and the source is told how it ended.
 */
public class DragController implements QQComponent {
    public static final String TAG = "DragController";

    /** The item leaves its place. */
    public static final int DRAG_ACTION_DEFAULT = 0;
    /** The item stays where it is and a copy is dropped. */
    public static final int DRAG_ACTION_COPY = 1;

    /** Width of the screen edges where a drag scrolls the content. */
    private static final int SCROLL_ZONE = 20;
    /**
     * Milliseconds a drag must stay in an edge zone before the scroll callback runs; leaving the
     * zone earlier cancels it.
     */
    private static final int SCROLL_DELAY = 600;
    /**
     * Milliseconds the picture takes to glide from the release point to its landing place.
     */
    private static final int DROP_ANIMATION_DURATION = 250;

    private final Context context;
    /**
     * Kept in the order added, and addDropTarget keeps out null and duplicates. findDropTarget
     * checks the last-added target first, so a later target wins where two overlap.
     */
    private final ArrayList dropTargets = new ArrayList();
    private final Handler handler = new ScrollHandler(this);
    private final DelayedCallback scrollRunnable = new DelayedCallback(this);
    /**
     * Shared buffer. startDrag puts the view's screen location in it, then each successful hitTest
     * overwrites it with the target-relative point that the target callbacks receive.
     */
    private final int[] coordinates = new int[2];
    /**
     * Reused for every estimateDropLocation call, so the returned destination may be this very
     * object.
     */
    private final Rect estimate = new Rect();

    private DragListener listener;
    private View dragLayer;
    private View moveTarget;
    private IBinder windowToken;
    private boolean dragging;
    /**
     * Raw screen point of the last touch-down, which startDrag uses as the grab point.
     */
    private float downX;
    private float downY;
    private int touchOffsetX;
    private int touchOffsetY;
    /**
     * The target the finger was over at the last move, used to pair each onDragEnter with an
     * onDragExit.
     */
    private DropTarget lastDropTarget;

    Object dragInfo;
    DragSource dragSource;
    DropTarget dropTarget;
    /**
     * Becomes true only when a target accepts in drop; startDrag resets it.
     */
    boolean dropResult;
    QDragView dragView;
    /**
     * False from startDrag until a cancel sets it back. While it is false, a new startDrag first
     * takes down the old picture.
     */
    boolean dropAnimationFinished = true;
    Scroller scroller;
    DragScroller dragScroller;
    /** 1 while an edge scroll is waiting to run. */
    int scrollState;

    public DragController(Context context) {
        this.context = context;
    }

    public void setDragLayer(View layer) {
        dragLayer = layer;
        moveTarget = layer;
    }

    /** The view that gets the moves that nothing else handled during a drag. */
    public void setMoveTarget(View view) {
        moveTarget = view;
    }

    public void setWindowToken(IBinder token) {
        windowToken = token;
    }

    public void setDragListener(DragListener l) {
        listener = l;
    }

    public void addDropTarget(DropTarget target) {
        if (target != null && !dropTargets.contains(target)) {
            dropTargets.add(target);
        }
    }

    public void removeDropTarget(DropTarget target) {
        dropTargets.remove(target);
    }

    public boolean isDragging() {
        return dragging;
    }

    public void startDrag(View v, DragSource source, Object info, int dragAction) {
        startDrag(v, source, info, dragAction, 1.0F);
    }

    /**
     * Starts dragging a picture of v, scaled by scale, from the last touch-down point.
     */
    public void startDrag(View v, DragSource source, Object info, int dragAction, float scale) {
        // Bitmap.createBitmap rejects a zero width or height, so zero-sized views are ignored, as
        // is a second drag while one is running.
        if (dragging || v == null || v.getWidth() <= 0 || v.getHeight() <= 0) {
            return;
        }
        // A picture still animating from the previous drop is removed at once, so two never float
        // together.
        if (!dropAnimationFinished && dragView != null) {
            dragView.remove();
            dragView = null;
        }
        if (listener != null) {
            listener.onDragStart(source, info, dragAction);
        }
        v.getLocationOnScreen(coordinates);
        // Grab point inside the view. For example, a press at raw 150,220 on a view whose top left
        // is at 100,200 gives 50,20, and QDragView keeps that spot under the finger.
        touchOffsetX = (int) downX - coordinates[0];
        touchOffsetY = (int) downY - coordinates[1];
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));

        dragging = true;
        dragSource = source;
        dragInfo = info;
        dropTarget = null;
        dropResult = false;
        lastDropTarget = null;
        dropAnimationFinished = false;
        source.setDragController(this);

        dragView = new QDragView(context, bitmap, touchOffsetX, touchOffsetY, scale);
        IBinder token = windowToken;
        // Without an explicit token, the drag layer's window token is used; with neither, the
        // picture is shown with a null token.
        if (token == null && dragLayer != null) {
            token = dragLayer.getWindowToken();
        }
        dragView.show(token, (int) downX, (int) downY);
    }

    /** Ends a drag in progress without a drop. */
    public void cancelDrag() {
        if (dragging) {
            if (lastDropTarget != null) {
                // Only the target entered last hears of the exit, and it gets the touch-down point
                // rather than the last move.
                lastDropTarget.onDragExit(dragSource, (int) downX, (int) downY, touchOffsetX, touchOffsetY, dragView, dragInfo);
            }
            endDrag();
            if (dragView != null) {
                dragView.remove();
                dragView = null;
            }
            dropAnimationFinished = true;
            // The source is always told, with no target view and failure.
            dragSource.onDropCompleted(dragInfo, null, false);
        }
    }

    private void endDrag() {
        dragging = false;
        // Drops any pending edge scroll so it cannot fire after the drag has ended.
        handler.removeCallbacks(scrollRunnable);
        scrollState = 0;
        if (listener != null) {
            listener.onDragEnd();
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Reports true for every key event while a drag runs.
        return dragging;
    }

    public boolean dispatchUnhandledMove(View focused, int direction) {
        // Returns false when the move target is null or is still the drag layer set by
        // setDragLayer.
        return moveTarget != null && moveTarget != dragLayer && moveTarget.dispatchUnhandledMove(focused, direction);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Records the down point before any child sees it. The returned dragging flag lets the
        // layer take over the stream once a drag has started.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // A new gesture starts with no entered target.
                lastDropTarget = null;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    drop(ev.getRawX(), ev.getRawY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return false;
        }
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The picture moves first. findDropTarget then fills coordinates, which the
                // callbacks below read.
                dragView.move(x, y);
                DropTarget target = findDropTarget(x, y);
                if (target != null) {
                    // The same target as on the last move gets onDragOver. A new target gets
                    // onDragEnter after the old one gets onDragExit. Leaving all targets sends
                    // only the exit.
                    if (lastDropTarget == target) {
                        target.onDragOver(dragSource, coordinates[0], coordinates[1], touchOffsetX, touchOffsetY, dragView, dragInfo);
                    } else {
                        if (lastDropTarget != null) {
                            lastDropTarget.onDragExit(dragSource, coordinates[0], coordinates[1], touchOffsetX, touchOffsetY, dragView, dragInfo);
                        }
                        target.onDragEnter(dragSource, coordinates[0], coordinates[1], touchOffsetX, touchOffsetY, dragView, dragInfo);
                    }
                } else if (lastDropTarget != null) {
                    lastDropTarget.onDragExit(dragSource, coordinates[0], coordinates[1], touchOffsetX, touchOffsetY, dragView, dragInfo);
                }
                lastDropTarget = target;
                // Only x is checked, so only the left and right edges scroll.
                scrollAtEdge(x);
                break;
            case MotionEvent.ACTION_UP:
                drop(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }
        return true;
    }

    private void scrollAtEdge(int x) {
        if (dragScroller == null || dragLayer == null) {
            return;
        }
        // With a 1280 px wide layer, x below 20 queues mode 0 and x above 1260 queues mode 1. A
        // scrollState of 1 keeps a second post from being queued while one waits.
        if (x < SCROLL_ZONE || x > dragLayer.getWidth() - SCROLL_ZONE) {
            if (scrollState == 0) {
                scrollState = 1;
                scrollRunnable.setMode(x < SCROLL_ZONE ? 0 : 1);
                handler.postDelayed(scrollRunnable, SCROLL_DELAY);
            }
        } else if (scrollState == 1) {
            scrollState = 0;
            handler.removeCallbacks(scrollRunnable);
        }
    }

    private DropTarget findDropTarget(int x, int y) {
        for (int i = dropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = (DropTarget) dropTargets.get(i);
            // A hit writes the target-relative point into coordinates; a miss leaves the previous
            // values.
            if (target.hitTest(dragSource, x, y, coordinates, dragView, dragInfo)) {
                return target;
            }
        }
        return null;
    }

    private void drop(float rawX, float rawY) {
        int x = (int) rawX;
        int y = (int) rawY;
        DropTarget target = findDropTarget(x, y);
        Rect destination = null;
        if (target != null) {
            // Exit comes first, so the target drops its entered state even when it refuses the
            // drop.
            target.onDragExit(dragSource, coordinates[0], coordinates[1], touchOffsetX, touchOffsetY, dragView, dragInfo);
            if (target.acceptDrop(dragSource, coordinates[0], coordinates[1], touchOffsetX, touchOffsetY, dragView, dragInfo)) {
                dropTarget = target;
                dropResult = true;
                // The landing place is asked for before onDrop runs.
                destination = target.estimateDropLocation(dragSource, coordinates[0], coordinates[1], touchOffsetX, touchOffsetY, dragView, dragInfo, estimate);
                target.onDrop(dragSource, coordinates[0], coordinates[1], touchOffsetX, touchOffsetY, dragView, dragInfo);
            }
        }
        if (!dropResult) {
            // With no accepting target, the source's own target estimates where the item returns,
            // given the raw screen point because coordinates does not hold a point relative to it.
            DropTarget home = dragSource.getDropTarget();
            if (home != null) {
                destination = home.estimateDropLocation(dragSource, x, y, touchOffsetX, touchOffsetY, dragView, dragInfo, estimate);
            }
        }
        // endDrag runs before the source hears the result, so isDragging is already false and
        // onDragEnd has fired.
        endDrag();
        if (destination != null) {
            // ScrollHandler moves the picture to its place and then completes the drop.
            int toX = destination.left + dragView.getRegistrationX();
            int toY = destination.top + dragView.getRegistrationY();
            scroller = new Scroller(context);
            scroller.startScroll(x, y, toX - x, toY - y, DROP_ANIMATION_DURATION);
            handler.sendEmptyMessage(1);
        } else {
            // With no place to animate to, the source is told at once. The target view is null
            // when nothing accepted or the accepting target is not a View.
            dragSource.onDropCompleted(dragInfo, (dropTarget instanceof View) ? (View) dropTarget : null, dropResult);
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void attach(IQQComponentsManager manager) {
    }

    @Override
    public String getName() {
        return "component_drag_controller";
    }

    @Override
    public void onDestroy() {
        // A running drag is cancelled, so its source is told, before the targets are forgotten.
        cancelDrag();
        dropTargets.clear();
    }

    @Override
    public void onPause() {
        // Pausing mid-drag ends it as a cancel, and the source is told it failed.
        cancelDrag();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public Bundle saveState() {
        return null;
    }

    /**
     * Told when a drag starts and ends.
     */
    public interface DragListener {
        void onDragStart(DragSource source, Object info, int dragAction);

        void onDragEnd();
    }

    /**
     * Content that a drag at the screen edge scrolls.
     */
    public interface DragScroller {
        void scrollLeft();

        void scrollRight();
    }
}
