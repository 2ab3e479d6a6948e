package com.tencent.pad.qq.apps.reader.view.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds one menu row's icon and title views, found once when the holder is built.
 */
class MenuItemViewHolder {
	final MenuAdapter adapter;

	private ImageView icon;
	private TextView title;

	public MenuItemViewHolder(MenuAdapter menuAdapter, View view) {
		adapter = menuAdapter;

		icon = (ImageView) view.findViewById(2131231472);
		title = (TextView) view.findViewById(2131231473);
	}

	public void setIcon(Drawable d) {
		icon.setImageDrawable(d);
	}

	public void setTitle(String text) {
		title.setText(text);
	}
}
