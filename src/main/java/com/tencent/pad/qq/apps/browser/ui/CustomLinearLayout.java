/*
 * Linear layout whose children appear pressed while it is pressed or, if pressOnFocus is set,
 * while it has focus; the engine interface's orientation and layout methods are empty and its
 * handler is null.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.padbrowser.engine.IUIControl;

public class CustomLinearLayout extends LinearLayout implements IUIControl {

	public CustomLinearLayout(Context context) {
		this(context, null);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Defaults to true, so focus alone keeps the children pressed.
	 */
	public boolean pressOnFocus = true;

	public void setPressOnFocus(boolean f) {
		pressOnFocus = f;
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// Clearing the layout's own pressed state still leaves the children pressed while it holds
		// focus.
		if (!pressed && isFocused() && pressOnFocus) {
			dispatchSetPressed(true);
		}
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		dispatchSetPressed(gainFocus);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		dispatchSetPressed(isPressed() || (isFocused() && pressOnFocus));
	}

	@Override
	public void onOrientationChange(int orientation) {

	}

	@Override
	public Handler getUIHandler() {
		return null;
	}

	@Override
	public void autoLayout() {

	}

}
