/*
 * Handles the messages TabsBar sends and turns them into tab-control changes and main-handler
 * messages: 1 removes a tab by index, 2 reports a selected tab and 3 asks TabsBar to refresh a tab
 * view. Codes above 1000 are copied to the main handler unchanged. It also provides helpers that
 * create a tab and add it to the tab control.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.os.Handler;
import android.os.Message;

import com.tencent.padbrowser.engine.AppEngine;
import com.tencent.padbrowser.engine.MainHandler;
import com.tencent.padbrowser.engine.tab.Tab;
import com.tencent.padbrowser.engine.tab.TabControl;

public class TabsBarHandler extends
		Handler {

	public static final int MSG_CLOSE_TAB = 1;
	public static final int MSG_SWITCH_TAB = 2;
	public static final int MSG_REFRESH_FAVICON = 3;

	private TabsBar tabsBar;

	public TabsBarHandler(TabsBar tabsBar) {
		this.tabsBar = tabsBar;
	}

	/**
	 * Reads the current index before removing, so it can tell whether the removed tab was the
	 * current one; out-of-range indices, including -1, are ignored. For the current tab, arg1
	 * holds the old index and obj the tab the control reports as current after the removal.
	 */
	private void removeTabAt(int n) {
		TabControl tabcontrol = AppEngine.getInstance()
				.getTabControl();
		int i = tabcontrol.getCurrentIndex();
		if (n < 0 || n >= tabcontrol.getTabCount())
			return;
		tabcontrol.removeTab(n);
		if (n == i) {
			Message message = AppEngine.getInstance()
					.getMainHandler().obtainMessage(MainHandler.MSG_CLOSE_CURRENT_TAB);
			message.arg1 = n;
			message.obj = tabcontrol.getCurrentTab();
			message.sendToTarget();
		} else {
			AppEngine.getInstance().getMainHandler()
					.obtainMessage(MainHandler.MSG_CLOSE_TAB).sendToTarget();
		}
	}

	private void notifyTabSelected(Tab tab) {
		Message message = AppEngine.getInstance()
				.getMainHandler().obtainMessage(MainHandler.MSG_SELECT_TAB);
		message.obj = tab;
		message.sendToTarget();
		return;
	}

	public Tab createDefaultTab() {
		return createTab((String) null);
	}

	public Tab createTab(String url) {
		TabControl tabcontrol = AppEngine.getInstance()
				.getTabControl();
		Tab tab = tabcontrol.createNewTab(url);
		tabcontrol.addTab(tab);
		return tab;
	}

	@Override
	public void handleMessage(Message msg) {
		// messages above 1000 are forwarded to the main handler
		if (msg.what > 1000) {
			// A copy is needed because the looper recycles msg once handleMessage returns.
			Message message = Message.obtain(msg);
			AppEngine.getInstance().getMainHandler()
					.sendMessage(message);
			return;
		}
		switch (msg.what) {
		default:
			break;
		case 1: //msg.arg1 is index
			removeTabAt(msg.arg1);
			break;
		case 2: //msg.obj is the Tab switched to
			notifyTabSelected((Tab) msg.obj);
			break;
		case 3://msg.obj is Tab
			Tab thx = (Tab) msg.obj;
			tabsBar.refreshTab(thx);
			break;
		}
	}
}
