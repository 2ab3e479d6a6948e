/*
 * A single slot: a drop target hosting the view of one CustomWidgetInfo. swapInfo and clearInfo
 * replace or remove that content, the drag callbacks change the background while a drag hovers,
 * and touches go to a GestureDetector backed by WidgetGestureListener.
 */
package com.tencent.pad.qq.framework.customwidget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.pad.qq.R;
import com.tencent.pad.qq.framework.launcher.controllerhall.DragSource;
import com.tencent.pad.qq.framework.launcher.viewhall.QDragView;

/**
 * 单个插件布局对象。
 */
public class CustomWidgetView extends QDropTargetView {

    private static final String TAG = "CustomWidgetView";
    /**
     * The info whose view is currently a child of this slot, or null when empty.
     */
    private CustomWidgetInfo widgetInfo;//记录本插件对应的插件信息
    protected GestureDetector.OnGestureListener gestureListener = new WidgetGestureListener(this);
    protected GestureDetector gestureDetector = new GestureDetector(this.getContext(), gestureListener);
    
    /**
     * Places the drag region at this slot's left edge on screen, vertically centred and sized like
     * the drag view; e.g. slot at (100, 200), 300 tall, drag view 200x100 gives left 100, top 300,
     * right 300, bottom 400. A null dragRegion is returned as is.
     */
    @Override
	public Rect computeDragRect(DragSource source, int x, int y, int xOffset,
			int yOffset, QDragView dragView, Object dragInfo, Rect dragRegion) {
		if(screenLocation == null) {
			screenLocation = new int[2];
		}
		if(dragRegion != null) {
			getLocationOnScreen(screenLocation);
			dragRegion.left = screenLocation[0];
			dragRegion.top = screenLocation[1] + (getHeight() - dragView.getHeight())/2;
			dragRegion.right = dragRegion.left + dragView.getWidth();
			dragRegion.bottom = dragRegion.top + dragView.getHeight();
		}
		return dragRegion;
	}

	public CustomWidgetView(Context context) {
        super(context);
    }

    public CustomWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomWidgetInfo getInfo() {
        return widgetInfo;
    }
    
    /**
     * createView returns the cached widget's view, so calling it on the old info finds the child
     * to remove instead of building one. New content is added left-aligned and vertically centred;
     * null only empties the slot. Returns the previous info.
     */
    public CustomWidgetInfo swapInfo(CustomWidgetInfo info) {
        CustomWidgetInfo oldInfo = this.widgetInfo;
        View content;
        if(oldInfo != null) {
            content = oldInfo.createView(getContext());
            if(content != null) {
                this.removeView(content);
            }
        }
        
        this.widgetInfo = info;
        
        if(this.widgetInfo != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            content = this.widgetInfo.createView(getContext());
            if(content != null) {
                this.addView(content, lp);
            }
            this.requestLayout();
        }
        return oldInfo;
    }
    
    /**
     * Like swapInfo(null), but also requests a layout; an empty slot is left untouched.
     */
    public CustomWidgetInfo clearInfo() {
        CustomWidgetInfo oldInfo = this.widgetInfo;
        View content;
        if(oldInfo != null) {
            content = oldInfo.createView(getContext());
            if(content != null) {
                this.removeView(content);
            }
            this.widgetInfo = null;
            this.requestLayout();
        }
        return oldInfo;
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) {
    }

    /**
     * The hover highlight is set here, since onDragEnter is empty, and onDragExit restores the
     * normal background.
     */
    @Override
    public void onDragEnter2(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) {
        setBackgroundResource(R.drawable.default_widget_enter);
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) {
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) {
        setBackgroundResource(R.drawable.default_widget_background);
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, QDragView dragView, Object dragInfo) {
        // Accepts only drags started from a CustomWidgetFrame, and refuses the info already hosted
        // here.
        return source instanceof CustomWidgetFrame && (dragInfo != this.widgetInfo);
    }

    /**
     * Every touch goes to the gesture detector, whose result decides whether the event is
     * consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
        return gestureDetector.onTouchEvent(event);
    }
    
}
