/*
 * Opens the detail page for a finished download when its row is tapped. The row's DownloadInfo is
 * turned into a Software whose softId, productId and fileId are copied from the record's progress,
 * errorCode and retryCount fields. After the page is shown, the click is counted and the
 * statistics root path is reset to the download list.
 */
package com.tencent.pad.qq.apps.qqmarket.adapter;

import acs.Software;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.pad.qq.apps.qqmarket.view.MainView;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;

class DownloadedItemClickListener
  implements AdapterView.OnItemClickListener
{

    DownloadedItemClickListener(DownloadingSoftwareManagerAdapter adapter)
    {
        this.adapter = adapter;
        
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        DownloadInfo downloadinfo = (DownloadInfo)view.getTag();
        // A row with no tag, or with progress 0, is ignored entirely: no page opens and no
        // statistic is counted.
        if(downloadinfo != null && downloadinfo.progress != 0)
        {
            Software software = new Software();
            software.softId = downloadinfo.progress;
            software.productId = downloadinfo.errorCode;
            software.fileId = downloadinfo.retryCount;
            MainView.showDetailPage(software);
            StaticsCtrl.statAddColumnCount(PageNo.AppList_Manager_DownloadedSoftware_Item_Click);
            // Runs after the page opens, so later statistics are recorded under the download list
            // path.
            StaticsCtrl.statResetRootPageNoPath(PageNo.AppList_Manager_DownloadList);
        }
    }

    final DownloadingSoftwareManagerAdapter adapter;
}
