/*
 * Pop-menu handler for quick links of types 1 and 4. Item 0 looks up the quick link at the menu's
 * index for the current owner and opens its URL, recording a stat when it loads the URL directly.
 * Item 1 deletes that link from the start page and records a different stat.
 */
package com.tencent.pad.qq.apps.browser.ui.widget;

import android.os.Message;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.apps.browser.MTTBrowserBase;
import com.tencent.pad.qq.apps.browser.ui.MttPopMenu;
import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.WebEngine;
import com.tencent.padbrowser.engine.quicklink.QuickLink;

class QuickLinkMenuListener implements MttPopMenu.PopMenuItemListener {
	
	final QuicklinkContextMenu menu;

	QuickLinkMenuListener(QuicklinkContextMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onMenuItemClick(int id) {
		switch (id) {
		case 0:
			QuickLink link = AppEngine.getInstance().getQuickLinkManager()
					.findQuickLink(this.menu.linkIndex, QQ3.getInstance().getQuickLinkOwner());
			// If no link exists at that index for this owner, the tap does nothing.
			if (link != null) {
				String url = link.url;
				// When no new tab can be created, the URL goes to a confirmation dialog whose open
				// button sends the load with arg1 2. Otherwise the load message goes straight to
				// the main handler.
				if (!this.menu.canOpenNewTab()) {
					this.menu.showUrlDialog(url);
				} else{
					Message loadMsg = AppEngine.getInstance().getMainHandler()
							.obtainMessage(1001);
					loadMsg.obj = url;
					loadMsg.arg1 = 3;
					loadMsg.arg2 = 7;
					loadMsg.sendToTarget();
				
					// 打开快捷链接时的用户行为记录
					WebEngine.getInstance().getStatManager()
							.userBehaviorEnter(15);
				}
			}
			break;
			
		case 1:
			// 删除快捷链接
			MTTBrowserBase.getMttUiHandler(this.menu.context).getStartPage().deleteQuackLink(this.menu.linkIndex);
			// 删除快捷链接时的用户行为记录
			WebEngine.getInstance().getStatManager().userBehaviorEnter(16);
			break;
		}
	}
}
