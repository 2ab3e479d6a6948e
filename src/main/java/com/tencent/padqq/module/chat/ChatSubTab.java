/*
 * Sub-panel that can be closed back to its parent: closeTab pops it from the parent's stack, or
 * asks the manager to close it when it has no parent. Pushing from a sub-panel goes to the parent,
 * so nested panels pile on one stack.
 */
package com.tencent.padqq.module.chat;

import android.content.Context;
import android.view.View;

import com.tencent.pad.qq.mainframe.GlobalManager;

/**
 * 带有Return 的二级面板 兼容返回事件
 */
public abstract class ChatSubTab extends ChatBaseTab {
	public ChatBaseTab parentTab;

	public ChatSubTab(int type, Context context,Object subData,ChatTabManager manager) {
		super(type, context,subData,manager);
	}
	
	public void setParentTab(ChatBaseTab parentTab){
		this.parentTab = parentTab;
	}
	public boolean isRootTab(){
		return this.parentTab == null;
	}
	
	public void closeTab(){
		if(parentTab != null){
			parentTab.popSubTab();
			parentTab.isFocusable();
		}else{
			manager.closeTab(this);
			
		}
	}
	public void restoreView(){
		// Resets the global stage, then posts a RefreshTabTask 300 ms later on the displayed view,
		// if there is one.
		GlobalManager.getInstance().resetStage();
		View originView = getView();
		if(originView != null){
			originView.postDelayed(new RefreshTabTask(this), 300);
		}
	}

	@Override
	public void pushSubTab(int showNum, Object o) {
		isFullScreen();
		{
			if(parentTab != null){
				parentTab.pushSubTab(showNum, o);
			}else{
				super.pushSubTab(showNum, o);
			}
		}
	}
}
