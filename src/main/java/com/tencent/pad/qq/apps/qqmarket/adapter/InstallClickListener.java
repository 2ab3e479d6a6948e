package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.view.View;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;
import com.tencent.qqmarket.hd.plugin.core.utils.FileUtils;

/**
 * Installs a downloaded package when its button is tapped. The view's tag DownloadInfo and the
 * adapter's Context are passed to FileUtils.installApk. An install-click statistic is recorded
 * afterwards.
 */
class InstallClickListener
  implements android.view.View.OnClickListener
{

    InstallClickListener(DownloadingSoftwareManagerAdapter adapter)
    {
        this.adapter = adapter;
        
    }

    public void onClick(View view)
    {
        FileUtils.installApk((DownloadInfo)view.getTag(), adapter.getContext());
        // Counted after the install call returns, whatever that call did.
        StaticsCtrl.statAddColumnCount(PageNo.AppList_Manager_DownloadedSoftware_Install_Click);
    }

    final DownloadingSoftwareManagerAdapter adapter;
}
