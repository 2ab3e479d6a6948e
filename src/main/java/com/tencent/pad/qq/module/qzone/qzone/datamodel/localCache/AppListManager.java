package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import com.tencent.pad.qq.module.qzone.qzone.database.AppListData;
import com.tencent.pad.qq.module.qzone.qzone.database.AppListDataDao;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

public class AppListManager {
	private static AppListManager mThis = null;

	static public AppListManager getInstance()
	{
		if (mThis == null)
		{
			mThis = new AppListManager();
		}
		
		return mThis;
	}
	// 保存用户已开通应用列表缓存
	public void saveAppList(final byte[] lists)
	{
		String uin = String.valueOf(QZoneCheckData.getInstance().getUin());
		AppListData appData = new AppListData();
		appData.userUin = uin;
		appData.ownerUin = uin;
		appData.data = lists;
		// An existing row for this user is rewritten with the new list (AppListDataDao.modify
		// updates it); only a save with no entry present inserts one.
		if (AppListDataDao.getInstance().exists(uin, uin))
		{
			AppListDataDao.getInstance().modify(appData);
		}
		else
		{
			AppListDataDao.getInstance().insert(appData);
		}
	}
	// 加载用户已开通应用列表缓存信息
	public byte[] loadAppList()
	{
		String uin = String.valueOf(QZoneCheckData.getInstance().getUin());
		// Cache is keyed by the current uin as both user and owner; null when absent.
		AppListData data = AppListDataDao.getInstance().findByUserAndOwner(uin, uin);
		return ((null == data) ? null : data.data);
	}
}
