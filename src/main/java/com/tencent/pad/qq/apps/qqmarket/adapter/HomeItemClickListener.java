package com.tencent.pad.qq.apps.qqmarket.adapter;

import acs.Software;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.apps.qqmarket.view.MainView;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

 /**
  * Opens the detail page for a tapped home-screen item. The item's Software is read from the
  * view's tag. The click is counted and the root path reset under one of two columns, chosen by
  * the row id.
  */
 class HomeItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

	HomeItemClickListener(HomeAdapter adapter) {
		this.adapter = adapter;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The tag must be a Software set when the row was bound; the page opens before any
		// statistic is recorded.
		Software software = (Software) view.getTag();
		MainView.showDetailPage(software);
		// An id of exactly 0 counts as the Selected column; any other id, for example 7, counts as
		// the Require column.
		if (id == 0L) {
			StaticsCtrl
					.statAddColumnCount(PageNo.Column_Home_Selected_Item_Click);
			StaticsCtrl.statResetRootPageNoPath(PageNo.Column_Home_Selected);
		} else {
			StaticsCtrl.statAddColumnCount(PageNo.Column_Home_Require_Item_Click);
			StaticsCtrl.statResetRootPageNoPath(PageNo.Column_Home_Require);
		}
	}

	final HomeAdapter adapter;
}
