/*
 * A drop zone that shows a selected state while an accepted drag is over it, and accepts only a
 * CustomWidgetFrame source carrying a CustomWidgetInfo. The base hitTest calls onDragEnter2 once
 * on each entry and only after acceptDrop agrees. The selection is cleared on exit, and also on
 * drop because the base onDrop calls onDragExit.
 */
package com.tencent.pad.qq.framework.customwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;
import com.tencent.pad.qq.framework.launcher.viewhall.QDragView;

/**
 * The zone shown during a widget drag; a widget dropped here is removed from its slot.
 */
public class DeleteZoneView extends QDropTargetView {

    public DeleteZoneView(Context context) {
        super(context);
    }

    public DeleteZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) {
    }

    @Override
    public void onDragEnter2(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) {
        // The highlight is set only here, because onDragEnter does nothing, so a drag this zone
        // refuses never lights it up.
        setSelected(true);
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) {
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) {
        // This also runs on a drop, both from the base onDrop and from the drag controller before
        // it asks acceptDrop, so the zone never stays selected.
        setSelected(false);
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) {
        // Both checks must pass, so a matching info object from any other kind of source is
        // refused.
        return source instanceof CustomWidgetFrame && dragInfo instanceof CustomWidgetInfo;
    }
}
