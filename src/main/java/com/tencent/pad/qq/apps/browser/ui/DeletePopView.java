/*
 * Shows a delete icon popup anchored to a given view for an icon index; both dismiss methods close
 * that icon.
 */
package com.tencent.pad.qq.apps.browser.ui;

import android.view.View;

import com.tencent.padbrowser.engine.AppEngine;

public class DeletePopView {

	private MttDeleteIcon deleteIcon;
	private int iconIndex;

	public DeletePopView(View dView, int leftOrRight, int position) {
		iconIndex = leftOrRight;
		// An index outside 0 to 8 returns before any icon is created or shown.
		if ((iconIndex < 0) || (iconIndex >= 9)) {
			return;
		}

		deleteIcon = MttDeleteIcon.createMttPopMenu(
				AppEngine.getInstance().getContext(), dView);
		deleteIcon.setIconIndex(iconIndex);
		deleteIcon.show();
	}

	public void dismiss() {
		deleteIcon.dismiss();
	}

	public void dismissPopup() {
		deleteIcon.dismiss();

	}

}
