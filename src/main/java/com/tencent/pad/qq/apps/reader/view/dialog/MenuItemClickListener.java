/*
 * Forwards a tapped row's id, which the list takes from its adapter's getItemId, to menuListener
 * as an int, and ignores taps when no menuListener is set.
 */
package com.tencent.pad.qq.apps.reader.view.dialog;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final ReaderMenu menu;

	MenuItemClickListener(ReaderMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (menu.menuListener != null) {
			menu.menuListener.onMenuItemClick((int) id, view);
		}

	}

}
