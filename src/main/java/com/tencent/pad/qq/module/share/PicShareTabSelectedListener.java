/*
 * Shows the list for the chosen tab by emptying contentContainer and adding the recent list, the
 * group tree or the flat friend list, depending on the clicked tab's id.
 */
package com.tencent.pad.qq.module.share;

import android.view.View;

import com.tencent.pad.qq.component.PadQQTabWidget.OnTabItemSelectedListener;

class PicShareTabSelectedListener implements OnTabItemSelectedListener {
	final PicShare owner;

	PicShareTabSelectedListener(PicShare owner) {
		this.owner = owner;
	}

	@Override
	public void onTabItemSelected(View v) {
		owner.contentContainer.removeAllViews();
		int id = v.getId();

		// Any id other than these three leaves the container empty.
		switch (id) {
		case R.id.padqq_image_send_recent:
			owner.contentContainer.addView(owner.recentListView);
			break;

		case R.id.padqq_image_send_contact:
			owner.contentContainer.addView(owner.friendTreeView);
			break;

		case R.id.padqq_image_send_contact_normal:
			owner.contentContainer.addView(owner.friendListView);
			break;

		}
	}
}
