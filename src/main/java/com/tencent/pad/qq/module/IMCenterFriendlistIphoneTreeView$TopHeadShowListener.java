package com.tencent.pad.qq.module;

import android.view.View;

/**
 * Callbacks for the pull-down header as it becomes fully hidden or starts to show.
 */
public abstract interface IMCenterFriendlistIphoneTreeView$TopHeadShowListener {	
	public abstract void onTopHeadHide();
	
	public abstract void onTopHeadShow();
	
	public abstract void onTopHeadBind(View headerView);
}
