package com.tencent.pad.qq.framework.customwidget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;
import com.tencent.pad.qq.framework.launcher.controllerhall.DropTarget;
import com.tencent.pad.qq.framework.launcher.viewhall.QDragView;

/**
 * A frame that is a drop target by its on-screen bounds. onDragEnter2 is called once each time a
 * drag that this view accepts comes over it; the move itself is done by the drag source when the
 * drop completes.
 */
public abstract class QDropTargetView extends FrameLayout implements DropTarget {
    protected int[] screenLocation;
    private boolean dragInside = false;

    public QDropTargetView(Context context) {
        super(context);
    }

    public QDropTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QDropTargetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean hitTest(DragSource source, int x, int y, int[] dropCoordinates, QDragView dragView, Object dragInfo) {
        if (screenLocation == null) {
            screenLocation = new int[2];
        }
        boolean inside = false;
        if (isShown()) {
            getLocationOnScreen(screenLocation);
            int localX = x - screenLocation[0];
            int localY = y - screenLocation[1];
            inside = localX >= 0 && localX < getWidth() && localY >= 0 && localY < getHeight();
            if (inside && dropCoordinates != null) {
                dropCoordinates[0] = localX;
                dropCoordinates[1] = localY;
            }
        }
        if (inside && !dragInside && acceptDrop(source, x, y, 0, 0, dragView, dragInfo)) {
            onDragEnter2(source, x, y, 0, 0, dragView, dragInfo);
        }
        dragInside = inside;
        return inside;
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) {
        dragInside = false;
        onDragExit(source, x, y, xOffset, yOffset, dragView, dragInfo);
    }

    @Override
    public Rect estimateDropLocation(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo, Rect recycle) {
        return computeDragRect(source, x, y, xOffset, yOffset, dragView, dragInfo, recycle);
    }

    /**
     * Where the dropped item lands on screen, written into dragRegion; null for no such place.
     */
    public Rect computeDragRect(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo, Rect dragRegion) {
        return null;
    }

    /** A drag that this view accepts has come over it. */
    public void onDragEnter2(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) {
    }
}
