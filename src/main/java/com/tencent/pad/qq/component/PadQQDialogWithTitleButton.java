/*
 * Builds a dialog around one fixed frame inflated in the constructor: a title row with an icon,
 * text and an action image, a content area, and an optional row of up to three buttons appended
 * after it. Content and buttons are placed through this class's own setters, while
 * setContentView(int), setContentView(View) and both setTitle overloads throw, so callers cannot
 * swap out the frame. The nested Builder only records settings, and create() applies them to a new
 * dialog in a fixed order. The showing flag follows the show() and dismiss() overrides.
 */
package com.tencent.pad.qq.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pad.qq.framework.PadBase;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;

/**
 * 自定义Dialog类
 */
public class PadQQDialogWithTitleButton extends Dialog {

	/**
	 * Set to true after super.show() and to false after super.dismiss(), so it only reflects calls
	 * that pass through these two overrides.
	 */
	protected boolean showing = false;
	/**
	 * The button row currently attached to rootLayout. It is kept so that the next setButtons call
	 * can remove it before adding a new row, which leaves at most one row in the frame.
	 */
	private LinearLayout buttonLayout = null;
	private LinearLayout rootLayout;
	private ImageView iconView;
	private TextView titleView;
	private Object tag = null;
	/**
	 * Replaced by setButtons only when that call actually builds a row. A null or empty item array
	 * leaves the previous listener in place.
	 */
	DialogInterface.OnClickListener itemClickListener = null;
	/**
	 * A button's id is its index in the item array: setButtons assigns BUTTON0_ID + i, so the
	 * first three items get ids 0, 1 and 2.
	 */
	public final static int BUTTON0_ID = 0x00000000;
	public final static int BUTTON1_ID = 0x00000001;
	public final static int BUTTON2_ID = 0x00000002;
	private ImageView actionView;
	private Button confirmButton;
	private LayoutInflater inflater;
	private Resources resources;
	private LinearLayout contentLayout;
	/**
	 * 单按钮模式的监听器，因为此模式没有按钮的id，所以不能通过放置多种监听器来表现不同按钮的不同行为。
	 */
	private DialogInterface.OnClickListener singleClickListener = new TitleDialogDismissListener(this);
	/**
	 * One listener instance is shared by every button that setButtons creates. The buttons can
	 * only be told apart by the ids 0 to 2 assigned there.
	 */
	private View.OnClickListener buttonClickListener = new TitleDialogButtonListener(this);

	/**
	 * Protected, so instances are normally made by Builder.create(). The constructor inflates the
	 * frame once, caches its child views, and installs it through super.setContentView, because
	 * this class's own setContentView(View) throws.
	 */
	protected PadQQDialogWithTitleButton(Context context) {
		super(context, R.style.padQQDialogStyle);
		inflater = LayoutInflater.from(context);
		this.resources = context.getResources();
		rootLayout = (LinearLayout) inflater.inflate(R.layout.padqq_dialog_base_new, null);
		iconView = (ImageView) rootLayout.findViewById(R.id.padQQDialog_titleIcon);
		titleView = (TextView) rootLayout.findViewById(R.id.padQQDialog_titleText);
		actionView = (ImageView) rootLayout.findViewById(R.id.padQQDialog_titleBtn);
		confirmButton = (Button) rootLayout.findViewById(R.id.PadQQDialog_titleBackBtn);
		contentLayout = (LinearLayout) rootLayout.findViewById(R.id.padQQDialog_contentView);
		super.setContentView(rootLayout);
	}

	/**
	 * set the window icon resource id
	 * 
	 * @param icons_Id
	 */
	public void setIconResource(int icons_Id) {
		// An id of -1 hides the icon with INVISIBLE rather than GONE, so the title text keeps its
		// position. Every other id leaves the icon's visibility unchanged.
		iconView.setImageResource(PadBase.getIconRes(icons_Id));
		if (icons_Id == -1) {
			iconView.setVisibility(View.INVISIBLE);
		}
	}


	/************************************ 下面这个两个方法在Builder中有调用 　并且封装好了　****************************/
	public void setContent(View contentView, LinearLayout.LayoutParams params) {
		// A null view leaves the current content in place. Otherwise all existing content is
		// removed. When params are given, the view fills the content area and params are applied
		// to the whole rootLayout, so they size the window rather than the content view.
		if (contentView != null) {
			contentLayout.removeAllViews();
			if (params != null) {
				// 固定大小时，窗体大小也要重新计算。
				contentLayout.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
				super.setContentView(rootLayout, params);
			}
			else
				contentLayout.addView(contentView);
		}
	}


	/**
	 * A null title keeps whatever text the layout already shows.
	 */
	public void setTitleText(CharSequence title) {
		if (title != null) {
			titleView.setText(title);
		}
	}

	/**
	 * The text is only a switch, because actionView is an ImageView and never displays it. Null or
	 * empty text hides the image; any other text shows it and attaches the listener.
	 */
	public void setActionButton(CharSequence text, View.OnClickListener listener) {
		if (text == null || text.length() == 0) {
			actionView.setVisibility(View.GONE);
		}
		else {
			actionView.setVisibility(View.VISIBLE);
			actionView.setOnClickListener(listener);
		}
	}

	/**
	 * 设置tag相关内容
	 * @param tag
	 */
	public void setTag(Object tag) {
		this.tag = tag;
	}


	/**
	 * 用数组来设置按钮列表
	 * @param buttonItems
	 * @param listener
	 */
	public void setButtons(CharSequence[] buttonItems, DialogInterface.OnClickListener listener) {
		// A null or empty array returns before anything changes, so any existing button row and
		// listener stay as they were.
		if (buttonItems == null) {
			return;
		}
		int count = buttonItems.length;
		if (count <= 0) {
			return;
		}
		LinearLayout temButtonLayout = (LinearLayout) inflater.inflate(R.layout.padqq_dialog_button_area, null);
		this.itemClickListener = listener;
		// At most three buttons are built, and extra items are ignored; for example, five items
		// give buttons with ids 0, 1 and 2.
		for (int i = BUTTON0_ID; i < 3 && i < count; i++) {
			ViewGroup.LayoutParams temLayoutParams = null;
			// When a root is given, inflate attaches the new button to temButtonLayout and returns
			// that root, so findViewById searches the whole row. It finds the new button only
			// because every earlier button's btnId was already replaced by setId below.
			View temView = inflater.inflate(R.layout.padqq_dialog_button, temButtonLayout);
			Button temButton = (Button) temView.findViewById(R.id.btnId);
			temButton.setId(BUTTON0_ID + i);
			temButton.setText(buttonItems[i]);
			temButton.setOnClickListener(buttonClickListener);
			//每个按钮的平分大小,最大3个
			if (count == 3) {
				temLayoutParams = temButton.getLayoutParams();
				((LinearLayout.LayoutParams) temLayoutParams).weight = 1;
				temButton.setPadding(0, 0, 0, 0);
			}
		}
		// Removing the old row first stops repeated calls from stacking rows in the frame.
		if (this.buttonLayout != null) {
			rootLayout.removeView(this.buttonLayout);
		}
		this.buttonLayout = temButtonLayout;
		// addView appends the row as the last child of rootLayout, after the title and content
		// views that were inflated with it.
		rootLayout.addView(this.buttonLayout);
	}

	public boolean getShowing() {
		return showing;
	}

	public Object getTag() {
		return tag;
	}

	/**
	 * A null message does nothing. An existing message TextView in the content area is reused;
	 * otherwise one is inflated and installed through setContent(view, null), which replaces any
	 * other content. Unlike Builder.create(), this path adds no link handling.
	 */
	public void setMessage(CharSequence message) {
		if (message != null) {
			View view = contentLayout.findViewById(R.id.padqq_dialog_messageText);
			if (view == null) {
				view = inflater.inflate(R.layout.padqq_dialog_message, null);
				((TextView) view).setMaxWidth(resources.getDimensionPixelSize(R.dimen.padQQDialog_minWidth));
				this.setContent(view, null);
			}
			((TextView) view).setText(message);
		}
	}

	/**
	 * 右键按钮，只有1个以及为多个时候设置
	 */
	public void setSingleButton(CharSequence text) {
		// Wraps the text in a one-item array, so the button gets id 0. singleClickListener is
		// passed as the item listener, because a single button has no other id to dispatch on.
		this.setButtons(new CharSequence[] { text }, singleClickListener);
	}



	/**
	 * Dialog被销毁,或不可见
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		showing = false;
	}

	/**
	 * 不允许使用的方法。调用后抛出异常。
	 */
	@Override
	public void setContentView(int layoutResId) {
		// Throws so that the frame installed by the constructor is never replaced. Content has to
		// go through setContent or setMessage instead.
		throw new UnsupportedOperationException("this method is not support");
	}

	@Override
	public void setContentView(View view) {
		throw new UnsupportedOperationException("this method is not support");
	}

	@Override
	public void setTitle(int titleId) {
		throw new UnsupportedOperationException("this method is not support");
	}

	@Override
	public void setTitle(CharSequence title) {
		throw new UnsupportedOperationException("this method is not support");
	}

	/**
	 * Dialog 可见
	 */
	@Override
	public void show() {
		// The flag is set only after super.show() returns, so it stays false if show() throws.
		super.show();
		showing = true;
	}

/**
 * 自定义的builder，方便更直观的创建对话框
 * 
 *
 */
public static class Builder {

	private Context context = null;
	/**
	 * The default 0 is passed unchanged to setIconResource at create(); only -1 hides the icon
	 * there.
	 */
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
	/**
	 * When this is false, create() also installs a TitleDialogKeyListener on the dialog, in
	 * addition to calling setCancelable(false).
	 */
	private boolean cancelable = true;
	/**
	 * Chooses the setSingleButton path in create(). setSingleButton sets it and setButtons clears
	 * it, so the last of the two calls wins.
	 */
	private boolean singleButtonMode = false;
	private LayoutInflater inflater;
	private Resources resources;

	public Builder(Context context) {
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
	

	public Builder setIconRes(int resId) {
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
	public Builder setButtonRes(int buttonTextId, View.OnClickListener listener) {
		// An id of 0 clears the text, so create() hides the action image; a listener from an
		// earlier call is kept. Any other id is resolved to its string immediately.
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
	public Builder setContentRes(int contentId, LinearLayout.LayoutParams params) {
		// The layout is inflated without a parent, so its root layout attributes are dropped, and
		// only params (or the default addView sizing) apply.
		return setContent(inflater.inflate(contentId, null), params);
	}

	/**
	 * 
	 * 
	 * @param contentView 对话框的内容
	 * @param params
	 * @return
	 */
	public Builder setContent(View contentView, LinearLayout.LayoutParams params) {
		// setContent and setMessage each clear the other's field, so the last call decides the
		// content.
		this.message = null;
		this.contentView = contentView;
		this.contentParams = params;
		return this;
	}

	public Builder setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	/**
	 * 
	 * @param buttonText 标题栏按钮文字
	 * @param buttonListener 监听器
	 * @return
	 */
	public Builder setButton(CharSequence buttonText, View.OnClickListener buttonListener) {
		this.buttonText = buttonText;
		this.buttonListener = buttonListener;
		return this;
	}

	/**
	 * clickback button 时候是否退出dialog
	 */
	public Builder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	/**
	 * 设置按钮列表。
	 * 
	 * @param buttonTextResIds 按钮列表的数组id
	 * @param buttonListener 按钮监听器
	 * @return
	 */
	public Builder setButtonsRes(int[] buttonTextResIds, DialogInterface.OnClickListener buttonListener) {
		// The ids are resolved to strings now. A null array throws NullPointerException at
		// .length.
		int len = buttonTextResIds.length;
		String temButtonTexts[] = new String[len];
		for (int i = 0; i < len; i++) {
			temButtonTexts[i] = resources.getString(buttonTextResIds[i]);
		}
		return setButtons(temButtonTexts, buttonListener);
	}

	public Builder setButtons(CharSequence[] buttonsText, DialogInterface.OnClickListener buttonClickListener) {
		this.singleButtonMode = false;
		this.buttonTexts = buttonsText;
		this.buttonClickListener = buttonClickListener;
		return this;
	}

	/**
	 * Each call builds a new dialog from the current settings, so the builder can be reused. The
	 * settings are applied in order: title, icon, action image, cancelable, buttons, content, then
	 * the dismiss listener.
	 */
	public PadQQDialogWithTitleButton create() {
		final PadQQDialogWithTitleButton dialog = new PadQQDialogWithTitleButton(context);
		dialog.setTitleText(title);
		dialog.setIconResource(iconRes);
		dialog.setActionButton(buttonText, buttonListener);
		dialog.setCancelable(cancelable);
		if (!cancelable) {
			dialog.setOnKeyListener(new TitleDialogKeyListener(this));
		}
		// buttonTexts is non-null here, because setSingleButton always stores a one-item array.
		// When no buttons were set, the else branch passes null and setButtons adds no row.
		if (singleButtonMode) {
			dialog.setSingleButton(buttonTexts[0]);
		}
		else {
			dialog.setButtons(buttonTexts, buttonClickListener);
		}
		// The message view is built here with web URL auto-linking and LinkMovementMethod so that
		// links in the text can be clicked. Calling dialog.setMessage directly would give plain
		// text.
		if (message != null) {
			TextView msgText = (TextView) inflater.inflate(R.layout.padqq_dialog_message, null);
			msgText.setMaxWidth(resources.getDimensionPixelSize(R.dimen.padQQDialog_minWidth));
			msgText.setText(message);
			msgText.setAutoLinkMask(Linkify.WEB_URLS); //使内容中的网址可以被点击查看
			msgText.setMovementMethod(LinkMovementMethod.getInstance()); //设置textView可以点击
			dialog.setContent(msgText, null);
		}
		else {
			// If neither content nor message was set, contentView is null and the content area
			// keeps what the frame layout inflated.
			dialog.setContent(contentView, contentParams);
		}
		if (dismissListener != null) {
			dialog.setOnDismissListener(dismissListener);
		}
		return dialog;
	}

	/**
	 * Returns void, unlike the other setters, so it cannot be chained.
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	public Builder setTitleRes(int textId) {
		return setTitle(resources.getString(textId));
	}

	public Builder setMessage(CharSequence message) {
		this.contentView = null;
		this.message = message;
		return this;
	}

	/**
	 * Builds a new dialog and shows it without returning it, so the caller keeps no reference to
	 * that dialog.
	 */
	public void show3() {
		create().show();
	}

	public Builder setMessageRes(int messageId) {
		return setMessage(resources.getString(messageId));
	}

	/**
	 * 右键按钮，只有1个以及为多个时候设置
	 */
	public Builder setSingleButton(CharSequence text) {
		// Replaces any array stored by setButtons, and the flag switches create() to the
		// single-button path.
		buttonTexts = new CharSequence[] { text };
		this.singleButtonMode = true;
		return this;
	}

	/**
	 * 右键按钮，只有1个以及为多个时候设置
	 */
	public Builder setSingleButtonRes(int textId) {
		return setSingleButton(resources.getString(textId));
	}

}
}
