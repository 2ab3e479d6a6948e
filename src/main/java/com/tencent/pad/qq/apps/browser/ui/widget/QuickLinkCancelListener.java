/*
 * Pop-menu handler for quick links of type 2. Item 0 asks the start page to cancel the quick link
 * at the menu's index; any other item id does nothing.
 */
package com.tencent.pad.qq.apps.browser.ui.widget;

import com.tencent.pad.qq.apps.browser.MTTBrowserBase;
import com.tencent.pad.qq.apps.browser.ui.MttPopMenu;

class QuickLinkCancelListener implements MttPopMenu.PopMenuItemListener {

	final QuicklinkContextMenu menu;

	QuickLinkCancelListener(QuicklinkContextMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onMenuItemClick(int id) {
		switch (id) {
		case 0:
			// 取消推荐链接
			MTTBrowserBase.getMttUiHandler(this.menu.context).getStartPage().cancelQuickLink(this.menu.linkIndex);
			break;
		}
	}
}
