package com.tencent.padqq.module.chat.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps and flings in the chat edit box tell the observer that the input is shown. A long press does
 * so only when the box has text. Tap, scroll and fling return false, so those events are never consumed.
 */
class ChatEditGestureListener implements GestureDetector.OnGestureListener {
	final ChatEditText editText;
	
	ChatEditGestureListener(ChatEditText peer) {
		this.editText = peer;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (editText.observer != null) {
			editText.observer.onInputVisibilityChanged(true);
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (editText.getText().toString().length() > 0 && editText.observer != null) {
			editText.observer.onInputVisibilityChanged(true);
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (editText.observer != null) {
			editText.observer.onInputVisibilityChanged(true);
		}
		return false;
	}
}
