/*
 * Contact-list group header that inflates its row layout into itself and also serves as a drop
 * target during drags. It highlights when a drag enters and clears the highlight on exit or drop.
 * It refuses every drop and offers no estimated drop location, so dragged items only light it up.
 */
package com.tencent.pad.qq.module.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;
import com.tencent.pad.qq.framework.launcher.controllerhall.DropTarget;
import com.tencent.pad.qq.framework.launcher.viewhall.QDragView;

public class ContactGroupItem extends LinearLayout implements DropTarget {

    private LayoutInflater inflater;

    private LinearLayout contentLayout;
    private TextView m_titleTextView;
    private TextView m_subtitleTextView;

    private Rect hitRect = new Rect();

    public ContactGroupItem(Context context) {
        super(context);

        inflater = LayoutInflater.from(context);
        contentLayout = (LinearLayout) inflater.inflate(
                R.layout.item_contact_group, this);

        // The group name and its "[online/total]" count, which the buddy list adapter fills.
        m_titleTextView = (TextView) contentLayout
                .findViewById(R.id.name);
        m_subtitleTextView = (TextView) contentLayout
                .findViewById(R.id.count);


    }

    // Checks whether the screen point lies on this view and converts it to local coordinates.
    @Override
    public boolean hitTest(DragSource source, int x, int y, int[] dragInfo,
            QDragView dragView, Object data) {
        boolean ret = false;

        Rect r = hitRect;
        
        getHitRect(r);

        getLocationOnScreen(dragInfo);
        // getHitRect is in parent coordinates, so shifting it by the screen location minus getLeft
        // and getTop converts it to screen coordinates. Example: a view at screen (200, 300)
        // tested with (250, 310) contains the point, and dragInfo becomes (50, 10). On a miss,
        // dragInfo still holds the view's screen location.
        r.offset(dragInfo[0] - getLeft(), dragInfo[1] - getTop());

        if (r.contains(x, y)) {
            dragInfo[0] = x - dragInfo[0];
            dragInfo[1] = y - dragInfo[1];
            ret = true;
        }

        return ret;
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int originX, int originY,
            QDragView dragView, Object data) {
        // Resource 0 removes the highlight set in onDragEnter.
        setBackgroundResource(0);
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int originX, int originY,
            QDragView dragView, Object data) {
        // Every drop is refused, whatever the source or data.
        boolean ret = false;

        return ret;
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int originX, int originY,
            QDragView dragView, Object data) {
        setBackgroundResource(R.drawable.common_highlight);
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int originX, int originY,
            QDragView dragView, Object data) {

    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int originX, int originY,
            QDragView dragView, Object data) {
        setBackgroundResource(0);
    }

    @Override
    public Rect estimateDropLocation(DragSource source, int x, int y, int originX, int originY,
            QDragView dragView, Object data, Rect recycle) {
        // Null means this view offers no drop location.
        return null;
    }

}
