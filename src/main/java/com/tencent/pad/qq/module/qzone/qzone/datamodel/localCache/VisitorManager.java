/*
 * Caches raw visitor payloads keyed by the current user, an owner uin and a type. The current user
 * is read from QZoneCheckData on each call and turned into a string. A save inserts a row when
 * VisitorDataDao reports that none exists and otherwise modifies the existing row; a read returns
 * the stored bytes, or null when no row matches.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import com.tencent.pad.qq.module.qzone.qzone.database.VisitorData;
import com.tencent.pad.qq.module.qzone.qzone.database.VisitorDataDao;
import com.tencent.pad.qq.module.qzone.qzone.datamodel.QZoneCheckData;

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
  
  public void saveVisitorData(String ownerUin, byte[] data, int type)
  {
    // The viewer uin is read at call time, so a save and a later read hit the same row only under
    // the same uin.
    String uin = String.valueOf(QZoneCheckData.getInstance().getUin());
    VisitorData visitorData = new VisitorData();
    visitorData.userUni = uin;
    visitorData.ownerUni = ownerUin;
    visitorData.type = type;
    visitorData.data = data;
    // The payload is inserted only when no row exists. When one does, VisitorDataDao.modify
    // rewrites that row with the new payload.
    if (!VisitorDataDao.getInstance().exists(uin, ownerUin, type))
    {
      VisitorDataDao.getInstance().insert(visitorData);
      return;
    }
    VisitorDataDao.getInstance().modify(visitorData);
  }
  
  public byte[] getVisitorData(String ownerUin, int type)
  {
    String uin = String.valueOf(QZoneCheckData.getInstance().getUin());
    VisitorData visitorData = VisitorDataDao.getInstance().findVisitor(uin, ownerUin, type);
    if (visitorData == null) {
      // null here means no row exists for this viewer, owner and type.
      return null;
    }
    return visitorData.data;
  }
}
