/*
 * Base for chat-page panels that a ChatTabManager shows one at a time. Each panel keeps its own
 * root view plus a stack of ChatSubTab panels. Whichever sub-panel is on top replaces the panel's
 * own view, because getView and onShow both forward to the top of the stack. Pushing or popping
 * changes that top and then calls the manager's refreshContainer, so the displayed view follows.
 */
package com.tencent.padqq.module.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;

import java.util.Stack;

/**
 * 聊天页,基础面板,可构造subTab(这个tab构造的是面板,而不是真正的tab对象)
 */
public abstract class ChatBaseTab {
	protected int type;

	/**
	 * Stack of ChatSubTab; the top entry is the panel actually displayed.
	 */
	protected Stack subTabs;

	public Context context;

	protected Object data;

	protected View view;
	
	public LayoutInflater inflater;
	
	protected Bitmap snapshot;
	
	public ChatTabManager manager;
	
	public ChatBaseTab(int type, Context context,Object data,ChatTabManager manager) {
		this.type = type;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.manager = manager;
		subTabs = new Stack();
		this.data=data;
	}

	public boolean isFullScreen() {
		return false;
	}

	/**
	 * Clears focus from whichever view holds it inside the displayed view, which is the top
	 * sub-panel's view if one is pushed.
	 */
	void clearFocus(){
		View vv = this.getView();
		if(vv != null){
			View view = vv.findFocus();
			if(view != null){
				view.clearFocus();
				view.onWindowFocusChanged(true);
			}
		}
	}
	public boolean isFocusable() {
		return false;
	}

	public abstract boolean initialize();
	
	public void onBitmapChanged(Bitmap bitmap) {
	}

	public void onTitleChanged(String title) {
	}

	public void onTabChanged(int status) {
	}
	
	public void onCodeChanged(int code){}

	public abstract boolean isLocked();
	
	/**
	 * False whenever the manager reports isVisible as true; otherwise true only for the manager's
	 * current tab.
	 */
	public boolean isCurrent(){
		return manager.isVisible() ? false: this == manager.getCurrentTab();
	}
	
	public View getAltView() {
		return null;
	}
	
	public void onShow(){
		if(!this.subTabs.isEmpty()){
			((ChatSubTab)subTabs.peek()).onShow();
		}
	}
	

	public View getView() {
		return !subTabs.isEmpty() ? ((ChatSubTab)subTabs.peek()).getView() : view;
	}

	public Bitmap getSnapshot() {
		return snapshot;
	}

	public int getTabType() {
		return type;
	}

	/**
	 * 弹出栈顶的子面板
	 */
	protected void popSubTab(){
		if(!subTabs.empty()){
			ChatSubTab subTab = (ChatSubTab)subTabs.pop();
			if(subTab != null){
				subTab.isLocked();
			}
			manager.refreshContainer();
		}
	}
	/**
	 * Empties the stack, refreshing the container once at the end and only if at least one panel
	 * was popped.
	 */
	void clearSubTabs(){
		boolean needRefresh = false;
		while(!subTabs.empty()){
			final ChatSubTab subTab = (ChatSubTab)subTabs.pop();
			if(subTab != null){
				subTab.isLocked();
			}
			needRefresh = true;
		}
		if(needRefresh){
			manager.refreshContainer();
		}
	}
	
	/**
	 * Order matters: the new panel is pushed before refreshContainer so getView already returns
	 * its view, and a ChatTabRunnable for it runs 50 ms later on that view.
	 */
	public void pushSubTab(int subType,Object obj){
			ChatSubTab sub = ChatTabFactory.createPadSubTab(context, subType, obj, manager);
			sub.initialize();
			subTabs.push(sub);
			manager.refreshContainer();
			sub.setParentTab(this);
			sub.getView().postDelayed(new ChatTabRunnable(this,sub), 50);
	}
	public Object getData(){
		return data;
	}
	public long getItemId(){
		// The data's UIN when the data is a BaseDataItem, and -1 for any other data or for null.
		return this.data instanceof BaseDataItem ? ((BaseDataItem)data).getUinAsLong() : -1;
	}
}
