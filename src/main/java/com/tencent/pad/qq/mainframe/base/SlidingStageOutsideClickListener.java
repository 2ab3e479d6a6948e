/*
 * Calls PadApp.hideInputMethod on the clicked view, then hides the inner input manager obtained
 * from GlobalManager.
 */
package com.tencent.pad.qq.mainframe.base;

import android.view.View;

import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;

class SlidingStageOutsideClickListener implements View.OnClickListener {
	SlidingStageOutsideClickListener(QQSlidingStage stage) {
		this.stage = stage;
	}

	public void onClick(View view) {
		PadApp.hideInputMethod(view);
		GlobalManager.getInstance().getInnerInputManager().hide();
	}

	final QQSlidingStage stage;
}
