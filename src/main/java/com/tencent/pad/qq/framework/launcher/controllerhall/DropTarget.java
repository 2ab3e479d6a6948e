package com.tencent.pad.qq.framework.launcher.controllerhall;

import android.graphics.Rect;

import com.tencent.pad.qq.framework.launcher.viewhall.QDragView;

/**
 * Something a dragged item can be dropped on. x and y are screen coordinates; xOffset and yOffset
 * place the touch point inside the drag view.
 */
public interface DropTarget {
    /**
     * True if the point lies on this target; dropCoordinates then gets the point relative to it.
     */
    boolean hitTest(DragSource source, int x, int y, int[] dropCoordinates, QDragView dragView, Object dragInfo);

    void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo);

    void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo);

    void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo);

    void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo);

    boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo);

    /**
     * Where on screen the item would land, or null when the target has no such place.
     */
    Rect estimateDropLocation(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo, Rect recycle);
}
