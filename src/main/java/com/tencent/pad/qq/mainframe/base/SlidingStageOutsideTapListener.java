/*
 * Behaves exactly like SlidingStageOutsideClickListener: hides input on the tapped view, then
 * hides GlobalManager's inner input manager.
 */
package com.tencent.pad.qq.mainframe.base;

import android.view.View;

import com.tencent.pad.qq.framework.PadApp;
import com.tencent.pad.qq.mainframe.GlobalManager;

class SlidingStageOutsideTapListener implements View.OnClickListener {
	SlidingStageOutsideTapListener(QQSlidingStage stage) {
		this.stage = stage;
	}

	public void onClick(View view) {
		PadApp.hideInputMethod(view);
		GlobalManager.getInstance().getInnerInputManager().hide();
	}

	final QQSlidingStage stage;
}
