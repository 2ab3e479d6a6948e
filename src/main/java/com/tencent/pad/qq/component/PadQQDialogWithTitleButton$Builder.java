package com.tencent.pad.qq.component;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义的builder，方便更直观的创建对话框
 * 
 *
 */
public class PadQQDialogWithTitleButton$Builder {

	private Context context = null;
	private int iconRes = 0;
	private CharSequence title = null;
	private DialogInterface.OnDismissListener dismissListener = null;
	private CharSequence message = null;
	private CharSequence buttonText = null;
	private View.OnClickListener buttonListener = null;
	private View contentView = null;
	private LinearLayout.LayoutParams contentParams = null;
	private CharSequence[] buttonTexts = null;
	private DialogInterface.OnClickListener buttonClickListener = null;
	private boolean cancelable = true;
	private boolean singleButtonMode = false;
	private LayoutInflater inflater;
	private Resources resources;

	/**
	 * Collects settings and applies them in create; each create builds a new dialog.
	 */
	public PadQQDialogWithTitleButton$Builder(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}

	/**
	 * 设置标题按钮旁边的图标
	 * 
	 * @param resId 图标id
	 * @return
	 */
	

	public PadQQDialogWithTitleButton$Builder setIconRes(int resId) {
		this.iconRes = resId;
		return this;
	}

	/**
	 * 设置标题旁边的动作按钮的监听器
	 * 
	 * @param buttonTextId 按钮文字id
	 * @param listener 按钮监听器
	 * @return
	 */
	public PadQQDialogWithTitleButton$Builder setButtonRes(int buttonTextId, View.OnClickListener listener) {
		// A zero id clears the text, which hides the action view, but keeps any earlier listener.
		if (buttonTextId == 0) {
			this.buttonText = null;
		}
		else {
			this.buttonText = resources.getString(buttonTextId);
			this.buttonListener = listener;
		}
		return this;
	}

	/**
	 * 设置对话框中内容。可以是布局
	 * 
	 * @param contentId 	布局文件xml id
	 * @param params 		布局大小
	 * @return
	 * @see PadQQDialogWithTitleButton#setContent(View, LinearLayout.LayoutParams)
	 */
	public PadQQDialogWithTitleButton$Builder setContentRes(int contentId, LinearLayout.LayoutParams params) {
		return setContent(inflater.inflate(contentId, null), params);
	}

	/**
	 * 
	 * 
	 * @param contentView 对话框的内容
	 * @param params
	 * @return
	 */
	public PadQQDialogWithTitleButton$Builder setContent(View contentView, LinearLayout.LayoutParams params) {
		// Content and message exclude each other; whichever was set last wins in create.
		this.message = null;
		this.contentView = contentView;
		this.contentParams = params;
		return this;
	}

	public PadQQDialogWithTitleButton$Builder setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	/**
	 * 
	 * @param buttonText 标题栏按钮文字
	 * @param buttonListener 监听器
	 * @return
	 */
	public PadQQDialogWithTitleButton$Builder setButton(CharSequence buttonText, View.OnClickListener buttonListener) {
		this.buttonText = buttonText;
		this.buttonListener = buttonListener;
		return this;
	}

	/**
	 * clickback button 时候是否退出dialog
	 */
	public PadQQDialogWithTitleButton$Builder setCancelable(boolean s) {
		this.cancelable = s;
		return this;
	}

	/**
	 * 设置按钮列表。
	 * 
	 * @param buttonTextResIds 按钮列表的数组id
	 * @param buttonListener 按钮监听器
	 * @return
	 */
	public PadQQDialogWithTitleButton$Builder setButtonsRes(int[] buttonTextResIds, DialogInterface.OnClickListener buttonListener) {
		// A null array throws here, unlike setButtons, which accepts null.
		int len = buttonTextResIds.length;
		String temButtonTexts[] = new String[len];
		for (int i = 0; i < len; i++) {
			temButtonTexts[i] = resources.getString(buttonTextResIds[i]);
		}
		return setButtons(temButtonTexts, buttonListener);
	}

	public PadQQDialogWithTitleButton$Builder setButtons(CharSequence[] buttonsText, DialogInterface.OnClickListener buttonClickListener) {
		// Calling setButtons after setSingleButton turns single-button mode off again.
		this.singleButtonMode = false;
		this.buttonTexts = buttonsText;
		this.buttonClickListener = buttonClickListener;
		return this;
	}

	public PadQQDialogWithTitleButton create() {
		final PadQQDialogWithTitleButton dialog = new PadQQDialogWithTitleButton(context);
		dialog.setTitleText(title);
		// iconRes defaults to 0, so the icon always passes through PadBase.getIconRes; only -1
		// hides it.
		dialog.setIconResource(iconRes);
		dialog.setActionButton(buttonText, buttonListener);
		dialog.setCancelable(cancelable);
		// A non-cancelable dialog also gets a key listener, besides setCancelable(false).
		if (!cancelable) {
			dialog.setOnKeyListener(new TitleDialogKeyListener(this));
		}
		if (singleButtonMode) {
			// buttonTexts always holds one element in this mode, as setSingleButton sets it.
			dialog.setSingleButton(buttonTexts[0]);
		}
		else {
			dialog.setButtons(buttonTexts, buttonClickListener);
		}
		if (message != null) {
			// Built here, not through the dialog's setMessage, so it can be given web links that
			// open when tapped.
			TextView msgText = (TextView) inflater.inflate(2130903260, null);
			msgText.setMaxWidth(resources.getDimensionPixelSize(2131362066));
			msgText.setText(message);
			msgText.setAutoLinkMask(Linkify.WEB_URLS); //使内容中的网址可以被点击查看
			msgText.setMovementMethod(LinkMovementMethod.getInstance()); //设置textView可以点击
			dialog.setContent(msgText, null);
		}
		else {
			// Null content leaves the content area empty, since the dialog ignores a null view.
			dialog.setContent(contentView, contentParams);
		}
		if (dismissListener != null) {
			dialog.setOnDismissListener(dismissListener);
		}
		return dialog;
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	public PadQQDialogWithTitleButton$Builder setTitleRes(int textId) {
		return setTitle(resources.getString(textId));
	}

	public PadQQDialogWithTitleButton$Builder setMessage(CharSequence message) {
		this.contentView = null;
		this.message = message;
		return this;
	}

	public void show3() {
		create().show();
	}

	public PadQQDialogWithTitleButton$Builder setMessageRes(int messageId) {
		return setMessage(resources.getString(messageId));
	}

	/**
	 * 右键按钮，只有1个以及为多个时候设置
	 */
	public PadQQDialogWithTitleButton$Builder setSingleButton(CharSequence text) {
		buttonTexts = new CharSequence[] { text };
		this.singleButtonMode = true;
		return this;
	}

	/**
	 * 右键按钮，只有1个以及为多个时候设置
	 */
	public PadQQDialogWithTitleButton$Builder setSingleButtonRes(int textId) {
		return setSingleButton(resources.getString(textId));
	}

}
