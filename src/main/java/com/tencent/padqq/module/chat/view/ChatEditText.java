/*
 * Text field for the chat screen that keeps redrawing itself about every DRAW_PERIOD ms. It passes
 * every touch to a gesture detector, catches exceptions thrown while drawing or handling touches,
 * and reports editor-done and input-hidden events to one optional observer.
 */
package com.tencent.padqq.module.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.tencent.pad.qq.framework.PadApp;

public class ChatEditText extends EditText {
	
	/**
	 * Minimum gap in milliseconds between the redraws that draw() schedules for itself.
	 */
	public static final int DRAW_PERIOD = 100;

	ChatEditText.ChatEditTextObserver observer;
	
	private GestureDetector mGestureDetector;
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * GestureDetector is built.
	 */
	private GestureDetector.OnGestureListener gestureListener = new ChatEditGestureListener(this);
	private long lastDrawTime = 0l;

	public ChatEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearFocus();
		
		mGestureDetector = new GestureDetector(gestureListener);
	}
	
	/**
	 * draw() sets lastDrawTime just before calling this, so outDrawTime is near 0 and the next
	 * invalidate is posted about DRAW_PERIOD ms later. For example, 3 ms elapsed gives a delay of
	 * 100 - 3 = 97 ms.
	 */
	private void scheduleInvalidate() {
		long outDrawTime = System.currentTimeMillis() - lastDrawTime;

		// Keep redrawing, at most once per DRAW_PERIOD
		if (outDrawTime < DRAW_PERIOD) {
			postInvalidateDelayed(DRAW_PERIOD - outDrawTime);
		} else {
			postInvalidate();
		}
	}
	
	public void notifyObserver() {
		if (observer != null) {
			// Always reports the input method as closed.
			observer.onInputVisibilityChanged(false);
		}
	}
	
	/**
	 * Set the observer notified of editor events.
	 */
	public void setObserver(ChatEditText.ChatEditTextObserver listener) {
		observer = listener;
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		lastDrawTime = System.currentTimeMillis();
		scheduleInvalidate();
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		return super.onCreateInputConnection(outAttrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Exceptions from platform drawing are printed and swallowed, so they do not propagate out
		// of onDraw.
		try {
			super.onDraw(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onEditorAction(int actionCode) {
		// Only IME_ACTION_DONE is handled, and super is not called, so other actions are dropped.
		// A full-screen input method is hidden and reported closed before onEditorDone is sent.
		if (actionCode == EditorInfo.IME_ACTION_DONE) {
			if (PadApp.isInputMethodInFullScreeMode()) {
				PadApp.hideInputMethod(this);
				if (observer != null) {
					observer.onInputVisibilityChanged(false);
				}
			}
			if (observer != null) {
				observer.onEditorDone();
			}
		}
	}

	@Override
	public boolean onPrivateIMECommand(String action, Bundle data) {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gesture detector sees every event first, and its result is ignored. If super throws,
		// the event is reported as not handled.
		mGestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		}
		boolean handled = false;
		try {
			handled = super.onTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handled;
	}

/**
 * The chat EditText observer.
 * 
 */
public interface ChatEditTextObserver {
	
	/**
	 * Send notification when the editor action is done.
	 */
	void onEditorDone();
	
	/**
	 * Send notification when the Input Method show/hide.
	 */
	void onInputVisibilityChanged(boolean open);
}
}
