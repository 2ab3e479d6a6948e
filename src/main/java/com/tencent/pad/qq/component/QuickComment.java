/*
 * An input row inflated into itself, with left and right buttons, a ChatEditText and a
 * words-remaining counter. The constructor attaches a text watcher, an observer, a focus listener
 * and an editor-action listener to the edit box, each given this instance. Callers set button
 * listeners, text, hint and focus, and open the keyboard. Detaching from the window hides the
 * keyboard and clears focus.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.padqq.module.chat.view.ChatEditText;

/**
 * 快速输入框
 * 
 *
 */
public class QuickComment extends LinearLayout {

	protected Context context;
	protected Resources resources;
	protected LayoutInflater inflater;
	// 左侧按钮
	Button leftButton;
	// 左侧按钮的点击事件
	private OnClickListener leftClickListener;
	// 右侧按钮的点击事件
	private OnClickListener rightClickListener;
	// 右侧按钮
	private Button rightButton;
	// 编辑框
	ChatEditText editText;
	// 字数计数器
	TextView counterView;
	// view父容器
	private LinearLayout parentLayout;
	// 当前是否再经行编辑状态
	boolean editing;
	// 最大输入字数
	private final int maxLength = 140;
	// 是否允许输入
	boolean inputEnabled = false;
	// 本层父容器
	private View rootView;
	// 键盘控制句柄
	InputMethodManager inputMethodManager;

	
	public QuickComment(Context context) {
		// Delegates with null attributes.
		this(context, null);
	}

	public QuickComment(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.resources = context.getResources();
		// Inflated without a parent and then added at index 0, filling the width and wrapping the
		// content height.
		rootView = inflater.inflate(R.layout.qzone_quick_comment, null);
		addView(rootView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		leftButton = (Button) rootView.findViewById(R.id.replyButton);
		rightButton = (Button) rootView.findViewById(R.id.cancelButton);
		editText = (ChatEditText) rootView.findViewById(R.id.replyInput);
		// Found through this rather than rootView; rootView is a child of this, so both searches
		// cover the same subtree. The counter starts at "0/140".
		counterView = (TextView) findViewById(R.id.quickCommentWordsRemaining);
		counterView.setText("0/" + maxLength);
		inputMethodManager = (InputMethodManager) this.context.getSystemService( Context.INPUT_METHOD_SERVICE );
		editText.addTextChangedListener(new QuickCommentTextWatcher(this));
		editText.setObserver(new QuickCommentObserver(this));
		editText.setOnFocusChangeListener(new QuickCommentFocusListener(this));
		editText.setOnEditorActionListener(new QuickCommentEditorActionListener(this));
	}

	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The soft keyboard is hidden using the edit box's window token before focus is cleared.
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);  
		editText.clearFocus();
		
	}


	public String getText() {
		return editText.getText().toString();
	}

	public void setTextString(String textString) {

	}

	public void setTextRes(int textRes) {
		setTextString(resources.getString(textRes));
	}

	/**
	 * 设置按钮的 监听器
	 * 
	 * @param leftButtonLisener
	 *            左侧按钮的 监听器
	 * @param rightButtonLisener
	 *            右侧按钮的 监听器
	 */
	public void setButtonListeners(OnClickListener leftButtonLisener, OnClickListener rightButtonLisener) {
		leftClickListener = leftButtonLisener;
		rightClickListener = rightButtonLisener;
		// Both listeners are cleared first, so passing null for one removes its previous listener.
		leftButton.setOnClickListener(null);
		rightButton.setOnClickListener(null);
		if (leftClickListener != null)
			leftButton.setOnClickListener(leftClickListener);
		if (rightClickListener != null)
			rightButton.setOnClickListener(rightClickListener);
		// 为了便于下一步操作
		editText.requestFocus();
		editText.setClickable(true);
	}

	public void setParentLayout(LinearLayout parentLayout) {
		this.parentLayout = parentLayout;
	}

	/**
	 * 为编辑框设置初始文字
	 * 
	 * @param charSequence
	 */
	public void setComment(CharSequence charSequence) {
		// charSequence must not be null, because length() is called on it; the cursor is then
		// placed after the last character.
		editText.setText(charSequence);
		editText.requestFocus();
		editText.setSelection(charSequence.length());
	}

	/**
	 * @param inputEnabl
	 *            是否允许编辑文本，true 允许编辑
	 */
	public void setInputEnabled(boolean inputEnabl) {
		// Only stores the flag; within this class only getInputEnabled reads it.
		this.inputEnabled = inputEnabl;
	}

	/**
	 * 提示字符
	 * 
	 * @param resId
	 */
	public void setHintRes(int resId) {
		editText.setHint(resId);
	}

	/**
	 * 得到当前是否可以输入
	 * 
	 * @return
	 */
	public boolean getInputEnabled() {
		return inputEnabled;
	}

	/**
	 * 清空内容文字
	 */
	public void clearText() {
		editText.setText("");
	}

	/**
	 * 重置编辑状态
	 */
	public void reset() {
		// Clears the text, which runs the text watcher, and then drops focus from the edit box.
		clearText();
		editText.clearFocus();
	}

	/**
	 * 让光标在editText中的 最后位置
	 */
	public void focusAtEnd() {
		editText.requestFocus();
		editText.setSelection(editText.getText().toString().length());
	}

	/**
	 * 返回 QuickComment的父布局，需要在 setParentLayout 之后才会有用
	 * 
	 * @return
	 */
	public LinearLayout getParentLayout() {
		return parentLayout;
	}

	/**
	 * 打开键盘
	 */
	public void showKeyboard() {
		// Flag 0 asks for the keyboard without forcing it.
		inputMethodManager.showSoftInput(editText, 0);
	}

}
