/*
 * Pauses or resumes one download from its row button. The DownloadInfo comes from the view's tag,
 * and its versionCode decides the action. Codes 0 and 1 pause through ApkCtrl by the record's
 * name, and codes 2, 4 and 6 resume through UIToolsAssitant with the adapter's context. Any other
 * code does nothing. A click statistic is counted on every call, including ones whose tag is not a
 * DownloadInfo.
 */
package com.tencent.pad.qq.apps.qqmarket.adapter;

import android.view.View;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.StaticsCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;
import com.tencent.qqmarket.hd.plugin.core.utils.UIToolsAssitant;

class DownloadButtonClickListener
  implements android.view.View.OnClickListener
{

    DownloadButtonClickListener(DownloadingSoftwareManagerAdapter adapter)
    {
        this.adapter = adapter;
        
    }

    public void onClick(View view)
    {
        Object tag = view.getTag();
        // A tag that is null or not a DownloadInfo skips the action but still reaches the
        // statistic below.
        if(tag != null && (tag instanceof DownloadInfo))
        {
            DownloadInfo downloadinfo = (DownloadInfo)view.getTag();
            // The grouping matches UpdateAdapter.updateDownloadView, where 0 and 1 show a pause
            // button and 2, 4 and 6 show a continue button; codes such as 3 or 5 fall through with
            // no action.
            if(downloadinfo != null)
                if(downloadinfo.getVersionCode() == 0)
                    ApkCtrl.dlApkPauseDownloadApk(downloadinfo.name);
                else
                if(downloadinfo.getVersionCode() == 1)
                    ApkCtrl.dlApkPauseDownloadApk(downloadinfo.name);
                else
                if(downloadinfo.getVersionCode() == 2)
                    UIToolsAssitant.getInstance().continueDownload(adapter.getContext(), downloadinfo);
                else
                if(downloadinfo.getVersionCode() == 4)
                    UIToolsAssitant.getInstance().continueDownload(adapter.getContext(), downloadinfo);
                else
                if(downloadinfo.getVersionCode() == 6)
                    UIToolsAssitant.getInstance().continueDownload(adapter.getContext(), downloadinfo);
        }
        // Runs unconditionally, so ignored clicks are counted too.
        StaticsCtrl.statAddColumnCount(PageNo.AppList_Manager_DownloadingSoftware_Btn_Click);
    }

    /**
     * Used only to supply the Context for resuming.
     */
    final DownloadingSoftwareManagerAdapter adapter;
}
