/*
 * Handles a click on an update-list row tagged with a Software. It looks up an existing download
 * record by package name and acts on it, or builds a new record and starts a download. The adapter
 * supplies the Context and receives refresh calls.
 */
package com.tencent.pad.qq.apps.qqmarket.adapter;

import acs.Software;

import android.view.View;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.DownloadInfo;
import com.tencent.qqmarket.hd.plugin.core.logic.struct.PageNo;
import com.tencent.qqmarket.hd.plugin.core.utils.FileUtils;
import com.tencent.qqmarket.hd.plugin.core.utils.Tools;
import com.tencent.qqmarket.hd.plugin.core.utils.UIToolsAssitant;

class UpdateItemClickListener2 implements View.OnClickListener {
	
	/** 更新列表适配器 */
	final UpdateAdapter adapter;
	
	/**
	 * @param adapter 更新列表适配器
	 */
	UpdateItemClickListener2(UpdateAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
        // Views whose tag is not a Software are ignored.
        Object o = v.getTag();
        if (o != null && o instanceof Software) {
            Software soft = (Software) o;
            new ApkCtrl();
            DownloadInfo info = ApkCtrl.dlApkGetDownloadInfoFromUrl(soft.getPackageName());
            if (info != null)
            {
            	// The action is chosen by getVersionCode(): 3 tries to install, 0 and 1 go to the
            	// adapter, 2 and 4 restart the download, and 6 or any other value does nothing.
            	if(info.getVersionCode() == 3)
				{
					try {
						if(!FileUtils.installApk(info, adapter.getContext()))
						{
							// When installApk returns false, the record is dropped and the list is
							// redrawn; an exception is only printed and changes nothing.
							ApkCtrl.dlApkRemoveDownloadInfo(info);
							adapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else if(info.getVersionCode() == 0)
				{
					adapter.onDownloadInfo(info);
				}
				else if(info.getVersionCode() == 1)
				{
					adapter.onDownloadInfo(info);
				}
				else if(info.getVersionCode() == 2)
				{
					UIToolsAssitant.getInstance().startDownload(adapter.getContext(),info);
				}
				else if(info.getVersionCode() == 4)
				{
					UIToolsAssitant.getInstance().startDownload(adapter.getContext(), info);
				}
				else if(info.getVersionCode() == 6)
				{
					//什么都不做，也不应该存在这种情况
				}
            }
            else
            {
            	// 构造下载信息对象
				info = Tools.createDownloadInfo(soft, PageNo.AppList_Manager_UpdateList);
            	// The setters chain on the same new record. setSubPosition gets getFileSize()
            	// times 1024, so a size of 300 stores 307200.
            	info.setFileMd5(soft.title)
            	.setSourcePosition((byte)0)
            	.setRemark(soft.remark)
 				.setVersionName(soft.versionName)
 				.setUrl(soft.packageName)
 				.setVersionName(soft.title)
 				.setAppId(soft.appId)
 				.setVersionCode(0)
 				.setSubPosition(soft.getFileSize() * 1024)
 				.setAppId(soft.softwareId)
				.setFileSize(soft.fileSize);
				//同名的程序要优先更新
				info.priority = ApkCtrl.apkInstallNeedUpdate(soft.packageName) ? (byte) 1 : (byte) 0;
				
				int stateCode = 0;
				// A null or non-numeric stateCode makes parseInt throw, so the state stays 0; "12"
				// gives 12.
				try {
					stateCode = Integer.parseInt(soft.stateCode);
				} catch (NumberFormatException e) {
				}
				info.setState(stateCode);
			
            	//启动升级	
            	UIToolsAssitant.getInstance().startDownload(adapter.getContext(), info);
            }
        }
    }
}
