/*
 * Operations a tab host offers its tabs: opening, closing and switching tabs, reporting the
 * current tab and visibility, redrawing the container, opening URLs, and lifecycle callbacks.
 */
package com.tencent.padqq.module.chat;

import android.view.View;

public interface ChatTabManager {
	public abstract boolean openTab(int subType, Object data, boolean autoClose);
	public abstract void setCurrentTab(ChatBaseTab tab);
	public abstract boolean closeTab(ChatBaseTab tab);
	public abstract void onBack();
	public abstract ChatBaseTab getCurrentTab();
	public abstract boolean isVisible();
	public abstract void onDetach();
	public abstract void onDestroy();
	public abstract void onRefresh();
	public abstract void refreshContainer();
	public abstract void openUrl(String url);
	public abstract void onContentView(View view);
	public abstract boolean closeAllTabs();
}
