/*
 * Looks up a menu row's icon and title views once at construction and sets their drawable and
 * text; the row layout must contain menu_icon and menu_name.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.tencent.pad.qq.R;

class MenuItemViewHolder {
	final MenuAdapter adapter;

	private ImageView icon;
	private TextView title;

	public MenuItemViewHolder(MenuAdapter menuAdapter, View view) {
		adapter = menuAdapter;

		icon = (ImageView) view.findViewById(R.id.menu_icon);
		title = (TextView) view.findViewById(R.id.menu_name);
	}

	public void setIcon(Drawable d) {
		icon.setImageDrawable(d);
	}

	public void setTitle(String text) {
		title.setText(text);
	}
}
