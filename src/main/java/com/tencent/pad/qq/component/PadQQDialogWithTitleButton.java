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

/**
 * 自定义Dialog类
 */
public class PadQQDialogWithTitleButton extends Dialog {

	protected boolean showing = false;
	private LinearLayout buttonLayout = null;
	private LinearLayout rootLayout;
	private ImageView iconView;
	private TextView titleView;
	private Object tag = null;
	DialogInterface.OnClickListener itemClickListener = null;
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
	private View.OnClickListener buttonClickListener = new TitleDialogButtonListener(this);

	/**
	 * Builds the whole layout once; callers fill it through setContent, setButtons and the title
	 * setters, never through the base setContentView, which throws.
	 */
	protected PadQQDialogWithTitleButton(Context context) {
		super(context, 2131427378);
		inflater = LayoutInflater.from(context);
		this.resources = context.getResources();
		rootLayout = (LinearLayout) inflater.inflate(2130903256, null);
		iconView = (ImageView) rootLayout.findViewById(2131231769);
		titleView = (TextView) rootLayout.findViewById(2131231770);
		actionView = (ImageView) rootLayout.findViewById(2131231771);
		confirmButton = (Button) rootLayout.findViewById(2131231772);
		contentLayout = (LinearLayout) rootLayout.findViewById(2131231155);
		super.setContentView(rootLayout);
	}

	/**
	 * set the window icon resource id
	 * 
	 * @param icons_Id
	 */
	public void setIconResource(int icons_Id) {
		// The icon is set before the -1 check, so -1 still goes through PadBase.getIconRes and
		// only then hides the view. INVISIBLE keeps the title from shifting left.
		iconView.setImageResource(PadBase.getIconRes(icons_Id));
		if (icons_Id == -1) {
			iconView.setVisibility(View.INVISIBLE);
		}
	}


	/************************************ 下面这个两个方法在Builder中有调用 　并且封装好了　****************************/
	public void setContent(View contentView, LinearLayout.LayoutParams params) {
		if (contentView != null) {
			// Each call replaces any earlier content, so the dialog holds at most one content
			// view.
			contentLayout.removeAllViews();
			if (params != null) {
				// 固定大小时，窗体大小也要重新计算。
				contentLayout.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
				// With fixed params the child fills contentLayout and the params size the whole
				// root, so the window size is recomputed from them.
				super.setContentView(rootLayout, params);
			}
			else
				contentLayout.addView(contentView);
		}
	}


	public void setTitleText(CharSequence title) {
		if (title != null) {
			titleView.setText(title);
		}
	}

	public void setActionButton(CharSequence text, View.OnClickListener listener) {
		// Null or empty text hides the action view; the listener is attached only when it is
		// shown.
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
		if (buttonItems == null) {
			return;
		}
		// A null or empty array leaves any earlier button row in place.
		int count = buttonItems.length;
		if (count <= 0) {
			return;
		}
		LinearLayout temButtonLayout = (LinearLayout) inflater.inflate(2130903258, null);
		this.itemClickListener = listener;
		// At most three buttons are built; extra labels are ignored. Each button id equals its
		// index (0..2), so the shared listener can tell them apart.
		for (int i = BUTTON0_ID; i < 3 && i < count; i++) {
			ViewGroup.LayoutParams temLayoutParams = null;
			// Inflating with temButtonLayout as root attaches the button and returns the row, so
			// findViewById finds the newest button by its template id before the id is changed.
			View temView = inflater.inflate(2130903257, temButtonLayout);
			Button temButton = (Button) temView.findViewById(2131231776);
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
		// The old row is removed before the new one is added, so calling setButtons twice never
		// stacks rows.
		if (this.buttonLayout != null) {
			rootLayout.removeView(this.buttonLayout);
		}
		this.buttonLayout = temButtonLayout;
		rootLayout.addView(this.buttonLayout);
	}

	public boolean getShowing() {
		return showing;
	}

	public Object getTag() {
		return tag;
	}

	public void setMessage(CharSequence message) {
		if (message != null) {
			// The message view is reused if present; a second call only changes its text.
			View view = contentLayout.findViewById(2131231777);
			if (view == null) {
				view = inflater.inflate(2130903260, null);
				((TextView) view).setMaxWidth(resources.getDimensionPixelSize(2131362066));
				this.setContent(view, null);
			}
			((TextView) view).setText(message);
		}
	}

	/**
	 * 右键按钮，只有1个以及为多个时候设置
	 */
	public void setSingleButton(CharSequence text) {
		// One-button mode uses singleClickListener because the button has no distinct id to
		// dispatch on.
		this.setButtons(new CharSequence[] { text }, singleClickListener);
	}



	/**
	 * Dialog被销毁,或不可见
	 */
	@Override
	public void dismiss() {
		// showing follows only show and dismiss called on this object.
		super.dismiss();
		showing = false;
	}

	/**
	 * 不允许使用的方法。调用后抛出异常。
	 */
	@Override
	public void setContentView(int layoutResId) {
		// These overrides throw so the custom title bar and root layout cannot be replaced.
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
		super.show();
		showing = true;
	}
}
