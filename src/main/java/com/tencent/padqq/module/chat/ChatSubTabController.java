/*
 * Chat-side manager of open tabs. It keeps them in a Vector, tracks which one is current, and
 * shows that tab's displayed view as the only child of the LinearLayout returned by
 * getContentView. openTab reuses or creates a tab and makes it current, and closeTab removes one
 * and promotes the newest remaining tab. Each switch of the current tab goes through setCurrentTab
 * and refreshContainer. Lifecycle callbacks flip the visible flag, and onRefresh2 prunes tabs.
 */
package com.tencent.padqq.module.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.TroopItem;
import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;
import com.tencent.padqq.module.sysmsg.AddFriendSysMsgInfo;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;
import com.tencent.pad.qq.mainframe.base.SlideListener;

import java.util.Vector;

public class ChatSubTabController implements SecondaryContentBase, SlideListener, ChatTabManager {
	public static final String TAG = "ChatSubTabController";

	private Context context;

	/**
	 * Starts true; onShow sets it false and onDestroy2 sets it back to true. ChatBaseTab.isCurrent
	 * reports false while it is true.
	 */
	private boolean visible = true;
	
	/**
	 * Open tabs, newest first: openTab inserts at index 0 and closeTab promotes element 0.
	 */
	private Vector tabs = new Vector();
	
	private ChatBaseTab currentTab = null;
	
	private LinearLayout container;
	
	

	public ChatSubTabController(Context context) {
		this.context = context;
		container = new LinearLayout(this.context);
	}
	private void removeClosedTabs() {
		// Works on a snapshot, removing each unlocked tab from the front after clearing its
		// sub-panels, and stops at the first locked or null entry. Example: [A unlocked, B locked,
		// C unlocked] leaves [B, C].
		Object[] tmpTabs = tabs.toArray();
		for (Object tabObject : tmpTabs) {
			final ChatBaseTab tab = (ChatBaseTab)tabObject;
			boolean closed = tabObject == null || tab.isLocked();
			if(closed){
				break;
			}
			tab.clearSubTabs();
			tabs.remove(tabObject);
		}

	}
	@Override
	public void onContentView(View view) {
	}
	public void resumeCurrentTab() {
		if(this.currentTab != null){
			this.currentTab.onShow();
		}
	}

	@Override
	public void openUrl(final String url) {
		// Clears the global in-activity flag, then lets the system open the URL through
		// ACTION_VIEW.
		GlobalManager.setInOurActitity( false );
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean openTab(int subType, Object objID, boolean autoClose) {
		{
			
		
		// Before switching, drops focus from the current tab's focused view and hides the soft
		// keyboard for it.
		ChatBaseTab curTab = this.getCurrentTab();
		if (curTab != null) {
			final View view  = curTab.getView().findFocus();
			if(view != null){
				view.clearFocus();
				view.onWindowFocusChanged(true);
				PadApp.hideInputMethod(view);
			}
			curTab.isFullScreen();
		}
		{
			boolean needPush = true;
			// Reuses an open tab only when the type matches and the data is the same object (==),
			// so two equal but separate Bundles open two tabs.
			for (int checkSameType = 0; checkSameType < tabs.size(); checkSameType++) {
				if (subType == ((ChatBaseTab) tabs.elementAt(checkSameType)).getTabType()) {
					if(objID == ((ChatBaseTab) tabs.elementAt(checkSameType)).getData()){
						ChatBaseTab oldtab = (ChatBaseTab) tabs.elementAt(checkSameType);
						oldtab.isFocusable();
						setCurrentTab(oldtab);
						needPush = false;
						break;
					}
				}
			}
			if (needPush) {
				ChatBaseTab tab = ChatTabFactory.createTab(context, subType, objID, this);
				tab.initialize();
				if (!visible) {
					tab.isFocusable();
				}
				// New tabs go first in the list, where closeTab looks for the next current tab.
				tabs.insertElementAt(tab, 0);
				setCurrentTab(tab);
			}
		}
		refreshContainer();
		}
		return true;
	}
	

	@Override
	public boolean closeTab(ChatBaseTab tab) {
		boolean closedResult = true;
		// Null or locked tabs are refused and false is returned; otherwise sub-panels are cleared
		// before the tab leaves the list.
		if (tab != null && !tab.isLocked()) {
			tab.clearSubTabs();
			tabs.remove(tab);
			// With no tab left, the global stage is reset; otherwise the first remaining tab
			// becomes current.
			if (tabs.size() == 0) {
				GlobalManager.getInstance().resetStage();
			}
			else{
				final ChatBaseTab tabOne = (ChatBaseTab) tabs.firstElement();
				tabOne.isFocusable();
				setCurrentTab(tabOne);
			}
		} else {
			closedResult = false;
		}
		return closedResult;
	}

	@Override
	public void showError() {
		if (currentTab == null && tabs.size() > 0) {
			setCurrentTab((ChatBaseTab) tabs.firstElement());
		}
	}

	@Override
	public void setCurrentTab(ChatBaseTab tab) {
		// Refreshes only on a real change, so selecting the current tab again does nothing.
		if (this.currentTab != tab) {
			this.currentTab = tab;
			refreshContainer();
		}
	}

	@Override
	public View getContentView() {
		return container;
	}

	@Override
	public void onShow() {
		visible = false;
		if (currentTab != null) {
			currentTab.isFocusable();
		}
	}

	@Override
	public void onDetach() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onDestroy2() {
		visible = true;
		if (currentTab != null) {
			currentTab.isFullScreen();
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onRefresh2() {
		removeClosedTabs();
	}

	@Override
	public boolean closeAllTabs() {
		boolean result = true;
		// Iterates a copy because closeTab removes from tabs; it stops and returns false at the
		// first tab that refuses to close.
		Object[] tmpTab = tabs.toArray();
		for (Object tabObject : tmpTab) {
			result = this.closeTab((ChatBaseTab) tabObject);
			if(!result){
				break;
			}
		}
		return result;
	}

	@Override
	public void onBack() {
	}

	@Override
	public ChatBaseTab getCurrentTab() {
		return currentTab;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void refreshContainer() {
		// Replaces the container's content with the current tab's getView, which is its top
		// sub-panel if one is pushed, at match_parent size.
		if (currentTab != null && container != null) {
			container.removeAllViews();
			View view = currentTab.getView();
			if (view != null) {
				container.addView(view, new LinearLayout.LayoutParams(-1, -1));
			}
		}
	}

	/**
	 * The slide that brought the panel in is done: the current tab is shown.
	 */
	@Override
	public void onSlide() {
		resumeCurrentTab();
	}

	/**
	 * This method and the three below only forward to openTab with their typed data.
	 */
	public boolean setJumpBundle(int subType, Bundle bundle, boolean autoClose) {
		return openTab(subType, bundle, autoClose);
	}

	public boolean setJumpTroop(int subType, TroopItem troop, boolean autoClose) {
		return openTab(subType, troop, autoClose);
	}

	public boolean setJumpSysMsg(int subType, AddFriendSysMsgInfo info, boolean autoClose) {
		return openTab(subType, info, autoClose);
	}

	public boolean switchContent(int subType, Bundle bundle, boolean autoClose) {
		return openTab(subType, bundle, autoClose);
	}
}
