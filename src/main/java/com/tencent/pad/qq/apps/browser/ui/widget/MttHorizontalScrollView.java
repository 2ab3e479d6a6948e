/*
 * A horizontal scroll view that reports its scroll offset to an optional observer on each
 * computeScroll pass. It also tells SlidingReminder when a touch gesture starts and ends. A down
 * event seen while intercepting calls requestSlide. Up, cancel or pointer-up, in either
 * interception or the view's own touch handling, calls cancelRequest. Both touch methods then
 * defer to HorizontalScrollView, so the scrolling itself behaves as in the base class.
 */
package com.tencent.pad.qq.apps.browser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.tencent.pad.qq.mainframe.base.SlidingReminder;

public class MttHorizontalScrollView extends HorizontalScrollView {

	private ScrollViewObserver observer;
	
	public MttHorizontalScrollView(Context context) {
		super(context);
	}

    public MttHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MttHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public void setObserver(ScrollViewObserver observer){
    	this.observer = observer;
    }
    
	@Override
	public void computeScroll() {
		// The observer is optional; with none set, only the normal scroll computation runs. It is
		// called before super, so it sees the offset from before this animation step is applied.
		if(observer != null)
		observer.onScrollChanged(getScrollX(), getScrollY());
		super.computeScroll();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	// A gesture that starts here asks SlidingReminder for a slide; pointer-down changes
        	// nothing.
        	SlidingReminder.requestSlide();
            break;
            
        case MotionEvent.ACTION_POINTER_DOWN:
            break;
            
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
        	SlidingReminder.cancelRequest();
            break;
        }   
		return super.onInterceptTouchEvent(ev);
	}

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only actions that end a gesture matter here; a down that reaches onTouchEvent does not
        // request a slide.
        switch (ev.getAction()) {
        default:
            break;
            	
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
        	SlidingReminder.cancelRequest();
            break;
        }        
        
        return super.onTouchEvent(ev);
    }

}
