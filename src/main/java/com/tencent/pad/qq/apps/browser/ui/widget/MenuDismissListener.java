/*
 * Dismiss listener that sets the layout's pop-menu reference back to null when the quick-link menu
 * closes. This undoes the setPopMenu call that QuicklinkContextMenu makes before showing the menu.
 */
package com.tencent.pad.qq.apps.browser.ui.widget;

import android.content.DialogInterface;

import com.tencent.pad.qq.apps.browser.ui.QuickLinkRelativeLayout;

class MenuDismissListener implements DialogInterface.OnDismissListener {
	final QuicklinkContextMenu menu;

	final QuickLinkRelativeLayout layout;

	MenuDismissListener(QuicklinkContextMenu menu, QuickLinkRelativeLayout layout) {
		this.menu = menu;
		this.layout = layout;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		layout.setPopMenu(null);
	}
}
