package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import com.tencent.pad.qq.module.qzone.qzone.database.VisitorData;
import com.tencent.pad.qq.module.qzone.qzone.database.VisitorDataDao;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

/**
 * Caches visitor payloads keyed by the current QZone uin, a key and a kind.
 */
public class VisitorManager
{
  private static VisitorManager mThis = null;
  
  public static VisitorManager getInstance()
  {
    if (mThis == null) {
      mThis = new VisitorManager();
    }
    return mThis;
  }
  
  public void saveVisitorData(String paramString, byte[] paramArrayOfByte, int paramInt)
  {
    // Rows are scoped to whichever uin is logged in when the call runs.
    String str = String.valueOf(QZoneCheckData.getInstance().getUin());
    VisitorData localVisitorData = new VisitorData();
    localVisitorData.userUni = str;
    localVisitorData.ownerUni = paramString;
    localVisitorData.type = paramInt;
    localVisitorData.data = paramArrayOfByte;
    // The payload is inserted only when no row exists. When one does, VisitorDataDao.modify
    // rewrites that row with the new payload.
    if (!VisitorDataDao.getInstance().exists(str, paramString, paramInt))
    {
      VisitorDataDao.getInstance().insert(localVisitorData);
      return;
    }
    VisitorDataDao.getInstance().modify(localVisitorData);
  }
  
  public byte[] getVisitorData(String paramString, int paramInt)
  {
    String str = String.valueOf(QZoneCheckData.getInstance().getUin());
    VisitorData localVisitorData = VisitorDataDao.getInstance().findVisitor(str, paramString, paramInt);
    if (localVisitorData == null) {
      // A null result means no row for this uin, key and kind.
      return null;
    }
    return localVisitorData.data;
  }
}
