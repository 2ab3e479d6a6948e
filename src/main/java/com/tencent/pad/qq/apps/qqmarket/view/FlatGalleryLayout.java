/*
 * A horizontally scrolling strip that builds one child view per adapter item inside a single
 * horizontal LinearLayout, rebuilding all of them whenever fillItems runs. After filling, it
 * measures the last item and the container to record widths. On layout changes and scrolls it
 * reports view width, content width and scroll position to an OnScrollChangeListener such as
 * HorizontalScrollerBar. Item clicks go through one shared click listener, with each child tagged
 * by its index, and touch down and gesture-end events request and cancel a sliding hint through
 * SlidingReminder.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tencent.pad.qq.mainframe.base.SlidingReminder;

import java.util.ArrayList;

public class FlatGalleryLayout extends HorizontalScrollView {
	private static final String TAG = "FlatGalleryLayout";
	
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * The single direct child the scroll view holds; every item view goes inside it.
	 */
	private LinearLayout itemContainer = null;
	private BaseAdapter adapter = null;
	
	private float downX = 0;
	private float downY = 0;
	
	private float spacingRatio = 0.577f;
	
	private int itemMargin = 0;
	private int scrollOffset = 0;
	private int itemWidth = 0;
	private int containerWidth = 0;
	private int viewWidth = 0;
	private int viewHeight = 0;
	/**
	 * Container width divided by the item count; with zero items it equals the container width.
	 */
	private int averageItemWidth = 0;
	private int selectedPosition = 0;
	
	private DataSetObserver dataSetObserver;
	FlatGalleryLayout.OnItemClickListener itemClickListener = null;
	private FlatGalleryLayout.OnItemSelectListener itemSelectListener = null;
	private FlatGalleryLayout.OnScrollChangeListener scrollChangeListener = null;
	/**
	 * Item views in adapter order, kept in step with itemContainer's children so getItemView can
	 * look them up by index.
	 */
	private ArrayList itemViews = new ArrayList();
	
	/**
	 * One listener shared by all items; each child carries its index as its tag.
	 */
	private OnClickListener childClickListener = new FlatGalleryItemClickListener(this);
	
	public FlatGalleryLayout(Context context) {
		super(context);
		this.context = context;
		
		initLayout();
	}
	
	public FlatGalleryLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		initLayout();
	}
	
	public FlatGalleryLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		initLayout();
	}
	
	private void initLayout() {
		LinearLayout.LayoutParams rLayoutParams = null;
		
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		
		inflater = LayoutInflater.from(context);
		rLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		itemContainer = new LinearLayout(context);
		itemContainer.setLayoutParams(rLayoutParams);
		itemContainer.setOrientation(LinearLayout.HORIZONTAL);
		
		addView(itemContainer);
		
		return;
	}
	
	/**
	 * removeAllViewsInLayout removes children without requesting a layout pass, and itemViews is
	 * cleared alongside so the two lists stay in step.
	 */
	private void clearItems() {
		itemContainer.removeAllViewsInLayout();
		itemViews.clear();
		invalidate();
		
		return;
	}
	
	/**
	 * With no adapter the existing items are kept. Otherwise every item is discarded and the
	 * adapter builds a fresh view for each position, with no view recycling.
	 */
	final void fillItems() {
		if (adapter == null) {
			return;
		}
		
		clearItems();
		
		View rItem = null;
		LinearLayout.LayoutParams rLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rLayoutParams.leftMargin = itemMargin;
		rLayoutParams.gravity = Gravity.CENTER;
		
		int viewCount = adapter.getCount();
		for (int i = 0; i < viewCount; i++) {
			rItem = adapter.getView(i, null, null);
			rItem.setTag(i);
			// With fewer than 3 items the first item is added without these params, so it gets no
			// left margin; with more than 3 the last item also gets a right margin; all others
			// share the left-margin params. Example: 5 items give all five a left margin and item
			// 4 a right margin as well.
			if (i == 0 && viewCount < 3) {
				itemContainer.addView(rItem, i);
			} else if (i == viewCount - 1 && viewCount > 3) {
				// Copied so the right margin does not leak into the shared params used by the
				// other items.
				LinearLayout.LayoutParams rLayoutParam = new LinearLayout.LayoutParams((MarginLayoutParams)rLayoutParams);				
				rLayoutParam.rightMargin = itemMargin;
				itemContainer.addView(rItem, i, rLayoutParam);
			} else {
				itemContainer.addView(rItem, i, rLayoutParams);
			}
			rItem.setOnClickListener(childClickListener);
			itemViews.add(rItem);
		}
		
		// rItem is the last item added, so itemWidth reflects the last item's measured size.
		if (rItem != null) {
			rItem.measure(rItem.getMeasuredWidth(), rItem.getMeasuredHeight());
			itemWidth = MeasureSpec.getSize(rItem.getMeasuredWidth());
		}

		itemContainer.measure(itemContainer.getMeasuredWidth(), itemContainer.getMeasuredHeight());
		containerWidth = MeasureSpec.getSize(itemContainer.getMeasuredWidth());
		// Guards the division when the adapter is empty.
		if (viewCount != 0) {
			averageItemWidth = containerWidth / viewCount;
		} else {
			averageItemWidth = containerWidth;
		}

		itemContainer.requestLayout();
		
		return;
	}
	
	public int getCount() {
		return adapter == null ? 0 : adapter.getCount();
	}
	
	public void setItemMargin(int margin) {
		itemMargin = margin;
		return;
	}
	
	public void setAdapter(BaseAdapter adapter) {
		// Unregisters from the previous adapter first so its data changes no longer reach this
		// view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
			
			clearItems();
		}
		
		this.adapter = adapter;
		
		// A null adapter leaves no observer registered; new items appear only when fillItems runs.
		if (this.adapter != null) {
			dataSetObserver = new FlatGalleryDataObserver(this);
			this.adapter.registerDataSetObserver(dataSetObserver);
		}
		
	    requestLayout();
	}
	
	public void setOnItemClickListener(FlatGalleryLayout.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
		return;
	}
	
	public void setOnItemSelectListener(FlatGalleryLayout.OnItemSelectListener itemSelectListener) {
		this.itemSelectListener = itemSelectListener;
		return;
	}
	
	public void setOnScrollChangeListener(FlatGalleryLayout.OnScrollChangeListener scrollChangeListener) {
		this.scrollChangeListener = scrollChangeListener;
		return;
	}
	
	public final FlatGalleryLayout.OnItemClickListener getOnItemClickListener() {
		return itemClickListener;
	}
	
	public void selectItem(int itemIndex) {
		
	}
	
	public View getItemView(int index) {
		// An index at or past the end returns null; a negative index throws from the list.
		if (index >= itemViews.size()) {
			return null;
		} else {
			return (View) itemViews.get(index);
		}
	}
	
	public final FlatGalleryLayout.OnItemSelectListener getOnItemSelectListener() {
		return itemSelectListener;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		drawGallery(canvas);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				SlidingReminder.requestSlide();  //滑动开始
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				SlidingReminder.cancelRequest();  //滑动结束
				break;
			}

		// The event is still passed on, so the scroll view itself decides whether to intercept.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		// Range is reported only when bounds change, using viewWidth from onMeasure and
		// containerWidth from fillItems.
		if (changed && scrollChangeListener != null) {
			scrollChangeListener.onScrollRangeChanged(viewWidth, containerWidth, getScrollX());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// viewWidth is the size carried by the parent's width spec.
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(getMeasuredHeight());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		if (scrollChangeListener != null) {
			scrollChangeListener.onScrollPositionChanged(l);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only gesture ends are handled here, so the slide request is also cancelled for touches
		// this view handles directly.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			SlidingReminder.cancelRequest();
			break;
		}


		return super.onTouchEvent(ev);
	}

	private void drawGallery(Canvas canvas) {
	}

    public interface OnItemClickListener {

    	public abstract void onItemClick(View view, int position);

    }

    /**
     * Range arrives on layout changes and position on every scroll change.
     */
    public interface OnScrollChangeListener {

    	public abstract void onScrollPositionChanged(int scrollPosition);

    	public abstract void onScrollRangeChanged(int viewWidth, int contentWidth, int scrollPosition);

    }

    public interface OnItemSelectListener {

    	public abstract void onItemSelected(int position);

    }
}
