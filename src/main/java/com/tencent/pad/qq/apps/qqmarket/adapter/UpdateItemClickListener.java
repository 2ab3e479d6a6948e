package com.tencent.pad.qq.apps.qqmarket.adapter;

import acs.Software;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.apps.qqmarket.view.MainView;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

/**
 * Opens the detail page for a tapped row in the update grid. The row's Software comes from the
 * cell tag that UpdateAdapter.createItemView sets. The click is counted under the update list, and
 * that list becomes the root statistics path.
 */
class UpdateItemClickListener
  implements android.widget.AdapterView.OnItemClickListener
{

    UpdateItemClickListener(UpdateAdapter adapter)
    {
        this.adapter = adapter;
        
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // A cell whose index was out of range keeps its previous tag, so this may be stale or
        // null.
        Software software = (Software)view.getTag();
        MainView.showDetailPage(software);
        StaticsCtrl.statAddColumnCount(PageNo.AppList_Manager_UpdateList_Item_Click);
        StaticsCtrl.statResetRootPageNoPath(PageNo.AppList_Manager_UpdateList);
    }

    final UpdateAdapter adapter;
}
