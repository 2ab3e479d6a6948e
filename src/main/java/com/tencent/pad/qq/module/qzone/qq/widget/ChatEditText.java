/*
 * A text field that reports input state to one registered observer. Touch releases, the Done
 * editor action, and releases of Enter, Back and D-pad centre each call onInputAction, with flags
 * for whether input should be active and whether a touch caused it. It can show a drawable at its
 * left edge, which a delete key release with the caret at position 0 removes. Exceptions thrown by
 * the base class while drawing or handling touches are caught.
 */
package com.tencent.pad.qq.module.qzone.qq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ChatEditText extends EditText{
	private ChatEditTextObserver observer;
	private String tag = "Jane Doe ChatEditText";
	private Context context;
	/**
	 * Suppresses the observer call for one touch release only, since onTouchEvent clears it on
	 * every ACTION_UP.
	 */
	private boolean ignoreTouch = false;

	/**
	 * Package-visible so it can be set from the same package; playAnimation shows it as the left
	 * drawable and then starts it.
	 */
	AnimationDrawable animation;
	public ChatEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void playAnimation() {
		setLeftDrawable(animation);
		animation.start();

	}
	public void setLeftDrawable(Drawable left) {
		setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
	}
	public void setObserver(ChatEditTextObserver observer){
		this.observer=observer;
	}

	public void acceptObject(Object obj) {

	}

	public void setIgnoreTouch(boolean ignoreTouch) {
		this.ignoreTouch = ignoreTouch;
	}

	public void clearLeftDrawable() {
		if (hasLeftDrawable())
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}

	public boolean hasLeftDrawable() {
		Boolean flag = false;
		// Index 0 of the compound drawables is the left one, so the result is true only when a
		// left drawable is set.
		Drawable[] d = getCompoundDrawables();
		if (d == null) {
			flag = false;
			return flag;
		}
		flag = (d[0] == null) ? false : true;
		return flag;
	}
	@Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		return super.onCreateInputConnection(outAttrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
	   try {
		super.onDraw(canvas);
		} catch (Exception e) {
		e.printStackTrace();
	}
	}

	@Override
	public void onEditorAction(int actionCode) {
		// Only IME_ACTION_DONE is handled: the soft keyboard is hidden and the observer is told
		// input is inactive. Other actions are ignored and the base handler is not called.
		switch (actionCode) {
		case EditorInfo.IME_ACTION_DONE:
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null){
				imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
				observer.onInputAction(false, false);
			}
			break;
		default:

		}
	}

    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int selectStart = getSelectionStart();
		int selectEnd = getSelectionEnd();
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
			// Only Enter releases that carry the editor-action flag end input; plain Enter keys
			// just pass on to the base class.
			if ((event.getFlags() & KeyEvent.FLAG_EDITOR_ACTION) != 0) {
				observer.onInputAction(false,false);
			}
			break;

		case KeyEvent.KEYCODE_DEL:
			// deleting at the very start removes the left drawable
			if ((selectStart == selectEnd) && (selectStart == 0)) {
				clearLeftDrawable();
			}
			break;

		case KeyEvent.KEYCODE_BACK:
			// Back reports inactive and D-pad centre reports active, neither one as a touch.
			observer.onInputAction(false,false);
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			observer.onInputAction(true,false);
			break;
		default:
			break;

		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onPrivateIMECommand(String action, Bundle data) {
		// Returning false leaves every private IME command unhandled.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		boolean res;
		// Focus is requested on every touch event, before the base class sees it.
		requestFocus();

		try {
			res = super.onTouchEvent(event);
		} catch (Exception e) {
			// If the base handler throws, the event counts as consumed, so an ACTION_UP still
			// notifies the observer.
			res=true;
		}
		if (action == MotionEvent.ACTION_UP) {
			if (res && !ignoreTouch)
			{
				if(observer!=null){
					observer.onInputAction(true,true);
				}
			}
			ignoreTouch = false;
		}

		return res;
	}

	/**
	 * onInputAction gets active=true for touches and D-pad centre, and false for Done,
	 * editor-action Enter and Back.
	 */
	public static interface ChatEditTextObserver  {
		public void onInputAction(boolean active , boolean isTouch);

		public boolean isInputActive();
	}
}
