package com.tencent.pad.qq.apps.qqmarket.adapter;

import acs.Software;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.apps.qqmarket.view.MainView;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

 /**
  * Opens the detail page for a tapped search result. The Software is taken from the row's tag. The
  * click is counted, and the statistics root path is reset to the search result list.
  */
 class SearchResultClickListener implements android.widget.AdapterView.OnItemClickListener
{

	SearchResultClickListener(NormalListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The tag must be the Software bound to that row; a null tag is passed straight to
		// showDetailPage.
		Software software = (Software) view.getTag();
		MainView.showDetailPage(software);
		StaticsCtrl
				.statAddColumnCount(PageNo.Column_Search_Result_List_Item_Click);
		StaticsCtrl.statResetRootPageNoPath(PageNo.AppList_Search_ResultList);
	}

	final NormalListAdapter adapter;
}
