/*
 * Grid of emoticon cells that passes every touch to a GestureDetector driven by an
 * EmoGridGestureListener holding this grid, then lets GridView handle the same event, so normal
 * scrolling and selection still work. The listener given to setEmoGestureListener is kept in a
 * package-visible field.
 */
package com.tencent.pad.qq.module.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 对GridView做的修改，用来绘制emoticon window
 * 
 * 
 */
public class EmoGridView extends GridView {

	public EmoGridView(Context context) {
		this(context, null);
	}

	public EmoGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EmoGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Field initializers run after the GridView constructor, so the detector exists before any
	 * touch arrives.
	 */
	private GestureDetector.OnGestureListener gestureListener = new EmoGridGestureListener(
			this);
	private GestureDetector gestureDetector = new GestureDetector(
			gestureListener);
	EmoGestureListener emoGestureListener;

	public void setEmoGestureListener(EmoGestureListener listener) {
		emoGestureListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		gestureDetector.onTouchEvent(event);

		return super.onTouchEvent(event);
	}

	/**
	 * Told of a tap and of a long press on a cell; position is the cell under the finger.
	 */
	public interface EmoGestureListener {
		void onItemClick(EmoGridView grid, int position);

		void onItemLongClick(EmoGridView grid, int position);
	}
}
