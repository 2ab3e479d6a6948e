package com.tencent.pad.qq.framework.launcher.controllerhall;

import android.view.View;

/**
 * Where a drag starts: it is given the controller that runs its drags and is told how each drag
 * ended.
 */
public interface DragSource {
    void setDragController(DragController dragController);

    /**
     * target is the view that took the drop, or null when the drop went to no view.
     */
    void onDropCompleted(Object dragInfo, View target, boolean success);

    /** The target the dragged item returns to, or null. */
    DropTarget getDropTarget();
}
