/*
 * Dialog built from an inflated layout. The layout holds a header with icon and message, one
 * optional button, a container for custom content, and a row of up to three item buttons. A nested
 * Builder gathers settings and applies them in create. Content can change only through
 * setCustomView and the other setters, because setContentView and setTitle throw. Item buttons
 * report clicks to the listener from the latest setItems call, passing the button's index as
 * which. show and dismiss keep the showing flag in step with the dialog.
 */
package com.tencent.pad.qq.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pad.qq.framework.PadBase;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;

public class PadQQDialog extends Dialog {
	public static final int BUTTON0_ID = 0;
	public static final int BUTTON1_ID = 1;
	public static final int BUTTON2_ID = 2;

	/**
	 * Raised in show and cleared in dismiss; isDialogShowing reads it.
	 */
	protected boolean showing = false;
	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	private LinearLayout rootLayout;
	private View headerView;
	private ImageView iconView;
	private TextView messageView;
	private Button singleButton;
	private LinearLayout customContainer;
	/**
	 * The item row now attached to the root, kept so that setItems can remove it before adding a
	 * new one.
	 */
	private LinearLayout buttonGroup = null;

	private Object tag = null;

	/**
	 * Read at click time, so the listener from the most recent setItems call handles every item
	 * button.
	 */
	DialogInterface.OnClickListener itemClickListener = null;

	protected PadQQDialog(Context context) {
		super(context, R.style.Dialog);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.resources = context.getResources();

		// 设置Root UI
		rootLayout = (LinearLayout) inflater.inflate(
				R.layout.qqcaht_dialog_layout, null);
		headerView = rootLayout
				.findViewById(R.id.qqchat_diglog_header_detailView);
		iconView = (ImageView) rootLayout
				.findViewById(R.id.qqchat_dialog_icon_ImageView);
		messageView = (TextView) rootLayout
				.findViewById(R.id.qqchat_dialog_content_TextView);
		singleButton = (Button) rootLayout
				.findViewById(R.id.qqchat_dialog_main_button);
		customContainer = (LinearLayout) rootLayout
				.findViewById(R.id.qqchat_dialog_layout);

		// Calls the base method directly, because this class's own setContentView overrides throw.
		super.setContentView(rootLayout);
	}

	/**
	 * Set the resource id of the {@link android.graphics.drawable.Drawable}
	 * 
	 * @param resId
	 *            the resource id of an
	 *            {@link android.graphics.drawable.Drawable} to be set as the
	 *            content icon. Pass in -1 to clear.
	 */
	public void setIcon(int resId) {
		// The id passes through PadBase.getIconRes before it is set. With -1 the icon is also made
		// INVISIBLE, which still keeps its space in the header.
		iconView.setImageResource(PadBase.getIconRes(resId));

		if (resId == -1) {
			iconView.setVisibility(View.INVISIBLE);
		}
	}

	public void setButton(int stringId, View.OnClickListener listener) {
		// A string id of 0 hides the button and leaves its earlier text and listener in place.
		if (stringId == 0) {
			singleButton.setVisibility(View.GONE);
		} else {
			singleButton.setVisibility(View.VISIBLE);
			singleButton.setText(resources.getString(stringId));
			singleButton.setOnClickListener(listener);
		}
	}

	public void setCustomView(View customView,
			LinearLayout.LayoutParams layoutParams) {
		if (customView != null) {
			// Earlier custom content is removed first, including a text view added by
			// setHeaderText; a null view changes nothing.
			customContainer.removeAllViews();

			if (layoutParams != null) {
				// With params, the custom view fills the container. The params go to the whole
				// root layout, which is set again as content, not to the custom view itself.
				customContainer.addView(customView, new LinearLayout.LayoutParams(
						 LinearLayout.LayoutParams.FILL_PARENT,
						 LinearLayout.LayoutParams.FILL_PARENT));
				super.setContentView(rootLayout, layoutParams);
			} else {
				customContainer.addView(customView);
			}
		}
	}

	/**
	 * Set the message to display.
	 *
	 * @param string
	 *            the message text
	 */
	public void setMessage(CharSequence string) {
		// A null message keeps the text already shown.
		if (string != null)
			messageView.setText(string);
	}

	public void setButton(CharSequence string, View.OnClickListener listener) {
		// Null or empty text hides the button, matching a string id of 0 in the int overload.
		if (string == null || string.length() == 0) {
			singleButton.setVisibility(View.GONE);
		} else {
			singleButton.setVisibility(View.VISIBLE);
			singleButton.setText(string);
			singleButton.setOnClickListener(listener);
		}
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void setItems(CharSequence[] items,
			final DialogInterface.OnClickListener listener) {
		// Null or empty items return before anything changes, so an existing item row and listener
		// stay in place.
		if (null == items) {
			return;
		}
		final int count = items.length;
		if (count <= 0) {
			return;
		}

		LinearLayout newButtonGroup = (LinearLayout) inflater.inflate(
				R.layout.dialog_button_layout_frame, null);
		this.itemClickListener = listener;
		// At most three items become buttons. From the second item on, a divider is added first,
		// so the buttons sit at child indices 0, 2 and 4. Each button id equals its item index,
		// which buttonClickHandler passes on as which.
		for (int i = 0; i < 3 && i < count; i++) {
			if (i > 0) {
				ImageView divider = (ImageView) inflater.inflate(
						R.layout.dialog_button_line, null);
				newButtonGroup.addView(divider);
			}
			Button button = (Button) inflater.inflate(
					R.layout.dialog_button_layout, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			params.weight = 1.0f;
			newButtonGroup.addView(button, params);
			button.setId(BUTTON0_ID + i);
			button.setText(items[i]);
			button.setOnClickListener(buttonClickHandler);
		}

		// Backgrounds depend on the item count. One button gets a single-row background; two get
		// first and last; three get first, middle and last. With more than three items, the
		// default branch leaves the backgrounds they were inflated with.
		switch (count) {
		case 1: {
			// 1个按钮
			// BUTTON0
			//
			Button button0 = (Button) newButtonGroup.getChildAt(0);
			if (button0 != null) {
				button0.setBackgroundResource(R.drawable.row_one_item_light);
			}
		}
			break;
		case 2: {
			// 2个按钮
			// BUTTON0 || BUTTON1
			//
			Button button0 = (Button) newButtonGroup.getChildAt(0);
			Button button1 = (Button) newButtonGroup.getChildAt(2);
			if (button0 != null) {
				button0.setBackgroundResource(R.drawable.row_first_selector);
			}
			if (button1 != null) {
				button1.setBackgroundResource(R.drawable.row_last_selector);
			}
		} 
		break;
		case 3: {
			// 3个按钮
			// BUTTON0 || BUTTON1 || BUTTON2
			//
			Button button0 = (Button) newButtonGroup.getChildAt(0);
			Button button1 = (Button) newButtonGroup.getChildAt(2);
			Button button2 = (Button) newButtonGroup.getChildAt(4);
			if (button0 != null) {
				button0.setBackgroundResource(R.drawable.row_first_selector);
			}
			if (button1 != null) {
				button1.setBackgroundResource(R.drawable.row_mid_selector);
			}
			if (button2 != null) {
				button2.setBackgroundResource(R.drawable.row_last_selector);
			}
		}
			break;
		default:
			break;
		}

		// The old row is swapped out so that repeated calls never stack rows. The new row is
		// appended as the root's last child.
		if (buttonGroup != null) {
			rootLayout.removeView(buttonGroup);
		}
		buttonGroup = newButtonGroup;
		rootLayout.addView(newButtonGroup);
	}

	private View.OnClickListener buttonClickHandler = new View.OnClickListener() {
		public void onClick(View view) {
			if (null != itemClickListener) {
				// The button id, 0 to 2, is given as which.
				itemClickListener.onClick(PadQQDialog.this, view.getId());
			}
		}
	};

	public boolean isDialogShowing() {
		return showing;
	}

	public Context getDialogContext() {
		return context;
	}

	/**
	 * 设置提示信息
	 */
	public void setHeaderText(CharSequence content) {
		if (null != content) {
			// Reuses a header text view already in the container under this id. Otherwise it
			// inflates one, caps its width and installs it through setCustomView, which clears any
			// other custom content.
			TextView contentView = (TextView) customContainer
					.findViewById(R.id.header_content_TextView);
			if (null == contentView) {
				contentView = (TextView) inflater.inflate(
						R.layout.dialog_header_detailview, null);
				contentView.setMaxWidth(resources
						.getDimensionPixelSize(R.dimen.dialog_content_text_maxwidth));
				setCustomView(contentView, null);
			}

			contentView.setText(content);
		}
	}

	public Object getTag() {
		return tag;
	}

	/**
	 * Backs the default button: any click just closes the dialog.
	 */
	private DialogInterface.OnClickListener defaultClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dismiss();
		}
	};

	public void setDefaultButton(CharSequence button) {

		setItems(new CharSequence[] { button }, defaultClickListener);

	}

	public void hideHeader() {
		// Hides the header and zeroes the custom container's margins, so those margins no longer
		// leave a gap where the header was.
		headerView.setVisibility(View.GONE);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customContainer
				.getLayoutParams();

		layoutParams.setMargins(0, 0, 0, 0);
		customContainer.setLayoutParams(layoutParams);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		showing = false;
	}

	@Override
	public void setContentView(View view) {
		// Content changes go through setCustomView, which keeps the inflated root as the dialog's
		// view.
		throw new UnsupportedOperationException("this method is not support");
	}

	@Override
	public void setContentView(int layoutId) {
		throw new UnsupportedOperationException("this method is not support");
	}

	@Override
	public void setTitle(CharSequence title) {
		throw new UnsupportedOperationException("this method is not support");
	}

	@Override
	public void setTitle(int id) {
		throw new UnsupportedOperationException("this method is not support");
	}

	@Override
	public void show() {
		super.show();
		showing = true;
	}

/**
 * Collects dialog settings through chainable setters and touches no dialog until create. Each
 * create call builds a new PadQQDialog and applies the fields in a fixed order.
 */
public static class Builder {
	private Context context = null;
	private int iconRes = 0;
	private CharSequence message = null;
	private CharSequence linkifiedMessage = null;
	private DialogInterface.OnDismissListener dismissListener = null;
	private CharSequence buttonText = null;
	private View.OnClickListener buttonListener = null;
	private View customView = null;
	private LinearLayout.LayoutParams customViewParams = null;
	private CharSequence[] items = null;
	private DialogInterface.OnClickListener itemListener = null;
	/**
	 * The dialog can be cancelled unless setCancelable(false) is called.
	 */
	private boolean cancelable = true;
	/**
	 * True only after setSingleItem and reset by setItems. Whichever runs later decides between
	 * one dismiss button and a listener-driven row.
	 */
	private boolean singleItem = false;
	private CharSequence title = null;
	private CharSequence messageText = null;

	private LayoutInflater inflater;
	private Resources resources;

	public Builder(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.resources = context.getResources();
	}

	/**
	 * Set the resource id of the {@link android.graphics.drawable.Drawable}
	 * 
	 * @param iconRes
	 *            The resource id of the {@link android.graphics.drawable.Drawable}
	 *            to use as the icon in the dialog.
	 * @return This Builder object to allow for chaining of calls to set methods
	 */
	public Builder setIcon(int iconRes) {
		this.iconRes = iconRes;
		return this;
	}

	public Builder setButton(int stringId, View.OnClickListener listener) {
		// Zero clears the text, which makes create hide the button, but any listener set earlier
		// is kept.
		if (stringId == 0) {
			this.buttonText = null;
		} else {
			this.buttonText = resources.getString(stringId);
			this.buttonListener = listener;
		}
		return this;
	}

	public Builder setCustomView(int resId,
			LinearLayout.LayoutParams layoutParams) {
		return setCustomView(inflater.inflate(resId, null), layoutParams);
	}

	public Builder setCustomView(View customView,
			LinearLayout.LayoutParams layoutParams) {
		// A custom view and a linkified message exclude each other, so whichever setter runs last
		// wins.
		this.linkifiedMessage = null;
		this.customView = customView;
		this.customViewParams = layoutParams;
		return this;
	}

	/**
	 * Set the message to display.
	 *
	 * @param message
	 *            The message text
	 * @return This Builder object to allow for chaining of calls to set methods
	 */
	public Builder setMessage(CharSequence message) {
		this.message = message;
		return this;
	}

	/**
	 * Set the message to display using the given resource id.
	 *
	 * @param stringId
	 *            The resource id of the string message
	 * @return This Builder object to allow for chaining of calls to set methods
	 */
	public Builder setMessage(int stringId) {
		return setMessage(resources.getString(stringId));
	}

	public Builder setLinkifiedMessage(int stringId) {
		return setLinkifiedMessage(resources.getString(stringId));
	}

	public Builder setLinkifiedMessage(CharSequence message) {
		this.customView = null;
		this.linkifiedMessage = message;
		return this;
	}

	public Builder setButton(CharSequence string,
			View.OnClickListener listener) {
		this.buttonText = string;
		this.buttonListener = listener;
		return this;
	}

	/**
	 * The title goes to the header; a message set as well is then shown below it.
	 */
	public Builder setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	public Builder setTitle(String title) {
		return setTitle((CharSequence) title);
	}

	public Builder setTitle(int stringId) {
		return setTitle(resources.getString(stringId));
	}

	public Builder setTitleRes(int stringId) {
		return setTitle(stringId);
	}

	/** Text shown below the header message. */
	public Builder setMessageText(CharSequence text) {
		this.messageText = text;
		return this;
	}

	/** The kind of icon in the header: 1 error, 2 success, any other value the default icon. */
	public Builder setIconType(int type) {
		return setIcon(type);
	}

	/**
	 * setType, setStyle and setIconType all store the value as iconRes, exactly like setIcon.
	 */
	public Builder setType(int type) {
		return setIcon(type);
	}

	public Builder setView(View view, LinearLayout.LayoutParams layoutParams) {
		return setCustomView(view, layoutParams);
	}

	public Builder setContentView(View view, LinearLayout.LayoutParams layoutParams) {
		return setCustomView(view, layoutParams);
	}

	/** The kind of dialog, shown by its header icon like setIconType. */
	public Builder setStyle(int style) {
		return setIcon(style);
	}

	/**
	 * Both aliases resolve the ids through setItems.
	 */
	public Builder setButtons(int[] itemsIDs, DialogInterface.OnClickListener listener) {
		return setItems(itemsIDs, listener);
	}

	public Builder setItemIds(int[] itemsIDs, DialogInterface.OnClickListener listener) {
		return setItems(itemsIDs, listener);
	}

	/**
	 * Builds and shows a new dialog and returns it; show2 does the same but discards the dialog.
	 */
	public PadQQDialog show() {
		PadQQDialog dialog = create();
		dialog.show();
		return dialog;
	}

	public Builder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public Builder setItems(int[] itemsIDs,
			DialogInterface.OnClickListener listener) {
		// Each id is resolved to its string in order. A null array throws a NullPointerException
		// when its length is read.
		String[] items = new String[itemsIDs.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = resources.getString(itemsIDs[i]);
		}
		return setItems(items, listener);
	}

	/**
	 * Set a list of items to be displayed in the dialog as the content, you
	 * will be notified of the selected item via the supplied listener.
	 *
	 * @param items
	 *            the text of the items to be displayed in the list.
	 * @param listener
	 *            notified when an item on the list is clicked.
	 * @return This Builder object to allow for chaining of calls to set methods
	 */
	public Builder setItems(CharSequence[] items,
			DialogInterface.OnClickListener listener) {
		this.singleItem = false;
		this.items = items;
		this.itemListener = listener;
		return this;
	}

	public PadQQDialog create() {
		PadQQDialog dialog = new PadQQDialog(context);

		// The header shows the title, or the message when no title is set. The body is
		// messageText, or the message only when a title took the header. With title A and message
		// B, the header is A and the body is B; with only message B, the header is B and there is
		// no body.
		CharSequence header = title != null ? title : message;
		CharSequence body = messageText != null ? messageText : (title != null ? message : null);
		// An empty header hides the header area instead of showing blank text.
		if (TextUtils.isEmpty(header)) {
			dialog.hideHeader();
		} else {
			dialog.setMessage(header);
		}

		dialog.setIcon(iconRes);
		dialog.setButton(buttonText, buttonListener);
		dialog.setCancelable(cancelable);

		if (!cancelable)
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& event.getAction() == KeyEvent.ACTION_DOWN) {
						return true;
					}
					return false;
				}
			});

		// A single item becomes one button that dismisses the dialog. Otherwise the list goes to
		// setItems, which adds no row when items is null.
		if (singleItem) {
			dialog.setDefaultButton(items[0]);
		} else
			dialog.setItems(items, itemListener);

		// Content is chosen in order of priority. A linkified message comes first, as a clickable
		// text view. Next comes the body text, used only when no custom view is set. Otherwise the
		// custom view is used, which setCustomView ignores when null. A custom view therefore
		// keeps any body text from showing.
		if (linkifiedMessage != null) {
			TextView textView = (TextView) inflater.inflate(
					R.layout.dialog_header_detailview, null);
			textView.setMaxWidth(resources
					.getDimensionPixelSize(R.dimen.dialog_content_text_maxwidth));
			textView.setText(linkifiedMessage);
			// Only web URLs become links; the movement method lets taps reach them.
			textView.setAutoLinkMask(Linkify.WEB_URLS);
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			dialog.setCustomView(textView, null);
		} else if (customView == null && !TextUtils.isEmpty(body)) {
			dialog.setHeaderText(body);
		} else {
			dialog.setCustomView(customView, customViewParams);
		}

		if (dismissListener != null) {
			dialog.setOnDismissListener(dismissListener);
		}

		return dialog;
	}
	
	public void show2() {
		PadQQDialog dialog = create();
		dialog.show();

	}

	/**
	 * Not chainable, because it returns nothing.
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		this.dismissListener  = onDismissListener;
	}

	public Builder setSingleItem(CharSequence itemName) {
		// Replaces any item list. create then shows this one item as a dismiss button and ignores
		// the item listener.
		this.items = new CharSequence[] { itemName };
		this.singleItem = true;
		return this;
	}

	public Builder setSingleItem(int itemNameId) {
		return setSingleItem(resources.getString(itemNameId));
	}
}
}
