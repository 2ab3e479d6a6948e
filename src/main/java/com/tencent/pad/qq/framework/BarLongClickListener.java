/*
 * Long-clicking the mini view sets the service's hasPendingUpdate flag, which BarTouchListener
 * needs before it moves the window, and shows the drag background.
 */
package com.tencent.pad.qq.framework;

import android.view.View;
import com.tencent.pad.qq.R;

class BarLongClickListener implements View.OnLongClickListener {
	
	final QQBarService2 service;
	
	BarLongClickListener(QQBarService2 service) {
		super();
		this.service = service;
	}

	@Override
	public boolean onLongClick(View v) {
		service.hasPendingUpdate = true;
		(service.miniView).setBackgroundResource(R.drawable.qq_mini_fly);
		return true;
	}
}
