package com.tencent.pad.qq.component;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PadQQDialog$Builder {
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
	private boolean cancelable = true;
	private boolean singleItem = false;

	private LayoutInflater inflater;
	private Resources resources;

	public PadQQDialog$Builder(Context context) {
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
	public PadQQDialog$Builder setIcon(int iconRes) {
		this.iconRes = iconRes;
		return this;
	}

	public PadQQDialog$Builder setButton(int stringId, View.OnClickListener listener) {
		// Passing 0 clears the text, which hides the button, but any listener set earlier is kept.
		if (stringId == 0) {
			this.buttonText = null;
		} else {
			this.buttonText = resources.getString(stringId);
			this.buttonListener = listener;
		}
		return this;
	}

	public PadQQDialog$Builder setCustomView(int resId,
			LinearLayout.LayoutParams layoutParams) {
		return setCustomView(inflater.inflate(resId, null), layoutParams);
	}

	public PadQQDialog$Builder setCustomView(View customView,
			LinearLayout.LayoutParams layoutParams) {
		// The custom view and linkified message cancel each other, and whichever is set last is
		// used.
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
	public PadQQDialog$Builder setMessage(CharSequence message) {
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
	public PadQQDialog$Builder setMessage(int stringId) {
		return setMessage(resources.getString(stringId));
	}

	public PadQQDialog$Builder setLinkifiedMessage(int stringId) {
		return setLinkifiedMessage(resources.getString(stringId));
	}

	public PadQQDialog$Builder setLinkifiedMessage(CharSequence message) {
		this.customView = null;
		this.linkifiedMessage = message;
		return this;
	}

	public PadQQDialog$Builder setButton(CharSequence string,
			View.OnClickListener listener) {
		this.buttonText = string;
		this.buttonListener = listener;
		return this;
	}

	public PadQQDialog$Builder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public PadQQDialog$Builder setItems(int[] itemsIDs,
			DialogInterface.OnClickListener listener) {
		// A null array throws here, unlike the CharSequence overload, which accepts null.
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
	public PadQQDialog$Builder setItems(CharSequence[] items,
			DialogInterface.OnClickListener listener) {
		this.singleItem = false;
		this.items = items;
		this.itemListener = listener;
		return this;
	}

	public PadQQDialog create() {
		PadQQDialog dialog = new PadQQDialog(context);

		// An empty message hides the header and zeroes the content margins.
		if (TextUtils.isEmpty(message)) {
			dialog.hideHeader();
		} else {
			dialog.setMessage(message);
		}

		dialog.setIcon(iconRes);
		dialog.setButton(buttonText, buttonListener);
		dialog.setCancelable(cancelable);

		// A non-cancelable dialog also consumes BACK key presses so they cannot dismiss it.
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

		// A single item gets a button that only dismisses the dialog. Otherwise a null or empty
		// items list adds no button row.
		if (singleItem) {
			dialog.setDefaultButton(items[0]);
		} else
			dialog.setItems(items, itemListener);

		// The linkified text replaces the custom view and makes web URLs clickable. A null custom
		// view on the other path leaves the container as inflated.
		if (linkifiedMessage != null) {
			TextView textView = (TextView) inflater.inflate(
					R.layout.dialog_header_detailview, null);
			textView.setMaxWidth(resources
					.getDimensionPixelSize(R.dimen.dialog_content_text_maxwidth));
			textView.setText(linkifiedMessage);
			textView.setAutoLinkMask(Linkify.WEB_URLS);
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			dialog.setCustomView(textView, null);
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

	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		this.dismissListener  = onDismissListener;
	}

	/**
	 * The item listener is ignored in this mode because the button just dismisses.
	 */
	public PadQQDialog$Builder setSingleItem(CharSequence itemName) {
		this.items = new CharSequence[] { itemName };
		this.singleItem = true;
		return this;
	}

	public PadQQDialog$Builder setSingleItem(int itemNameId) {
		return setSingleItem(resources.getString(itemNameId));
	}
}
