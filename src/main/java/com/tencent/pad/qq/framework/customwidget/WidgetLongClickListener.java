package com.tencent.pad.qq.framework.customwidget;

import android.view.View;

import com.tencent.pad.qq.framework.launcher.controllerhall.DragController;

/**
 * A long click on an empty slot offers the widgets to put there; on a filled slot it picks the
 * widget up and starts dragging it.
 */
class WidgetLongClickListener implements View.OnLongClickListener {
    final CustomWidgetFrame frame;

    WidgetLongClickListener(CustomWidgetFrame frame) {
        this.frame = frame;
    }

    @Override
    public boolean onLongClick(View v) {
        for (int i = 0; i < frame.widgetCount; i++) {
            if (frame.widgetViews[i] == v) {
                if (frame.widgetInfos[i] == null) {
                    frame.showSelectDialog(i);
                } else if (frame.dragController != null) {
                    frame.dragIndex = i;
                    frame.dragController.startDrag(v, frame, frame.widgetInfos[i], DragController.DRAG_ACTION_DEFAULT);
                    if (frame.dragController.isDragging()) {
                        frame.widgetViews[i].clearInfo();
                    } else {
                        frame.dragIndex = -1;
                    }
                }
                return true;
            }
        }
        return false;
    }
}
