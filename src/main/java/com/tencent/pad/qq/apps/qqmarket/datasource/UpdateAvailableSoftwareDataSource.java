/*
 * Source for the update list, whose items live in ApkCtrl. load sends an update check only if
 * ApkCtrl has not yet checked local software, and the reply goes to ApkCtrl's callback before
 * listeners are told.
 */
package com.tencent.pad.qq.apps.qqmarket.datasource;

import acs.ResCheckUpdate;

import android.os.Message;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.MSG_Constant;
import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ProtocolCtrl;

import java.util.ArrayList;
import java.util.List;

public class UpdateAvailableSoftwareDataSource extends ListDataSourceBase {
	
	protected void onReset() {
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public List getList() {
		// Read from ApkCtrl on each call; this source stores no list of its own.
		return ApkCtrl.apkInstallGetAllUpdates();
	}
	
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_Constant.MSG_checkUpdate:
			{
			ResCheckUpdate checkUpdate = (ResCheckUpdate) msg.obj;
			
			//调用ApkCtrl的回调
			ApkCtrl.onCheckUpdateCallback(checkUpdate.mapUpdateItems, checkUpdate.mapSoftItems);
			
			setHasMore(false);
			
			loadedCount++;
			notifyDataChanged();
			}
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
	
	
	@Override
	public int load() {
		if(!ApkCtrl.apkInstallHasCheckLocalSoftUpdate()) {
			ArrayList list = ApkCtrl.apkInstallGetCheckUpdateData();
			// requestId is never set here, so cancel() has nothing to stop.
			ProtocolCtrl.sendCheckUpdate(getHandler(), list, (byte)1);
		}else {
			setHasMore(false);
			notifyDataChanged();
		}
		
		return 1;
	}
	
}
