package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import com.tencent.pad.qq.module.qzone.qzone.database.StatusData;
import com.tencent.pad.qq.module.qzone.qzone.database.StatusDataDAO;

/**
 * Keeps small per-user status values in StatusDataDAO, one row per uin, owner, kind and type. Kind
 * 1 holds device status, kind 2 holds bit flags per type and kind 3 holds the "cert" flag.
 */
public class StatusManager
{
  /**
   * Created lazily on first use in getInstance without any locking.
   */
  private static StatusManager mThis = null;
  private final String tag = getClass().getSimpleName();
  
  private void saveCertFlag(String paramString1, String paramString2, int paramInt)
  {
    StatusData localStatusData = new StatusData();
    localStatusData.type = "cert";
    localStatusData.uin = paramString1;
    localStatusData.ownerUin = paramString2;
    localStatusData.kind = 3;
    localStatusData.status = paramInt;
    // replaceStatus writes over any earlier row for the same key, so saving 0 clears the flag.
    StatusDataDAO.getInstance().replaceStatus(paramString1, paramString2, localStatusData);
  }
  
  private void saveFlags(String paramString1, String paramString2, String paramString3, int paramInt)
  {
    StatusData localStatusData = new StatusData();
    localStatusData.type = paramString3;
    localStatusData.uin = paramString1;
    localStatusData.ownerUin = paramString2;
    localStatusData.kind = 2;
    localStatusData.status = paramInt;
    StatusDataDAO.getInstance().replaceStatus(paramString1, paramString2, localStatusData);
  }

  private int getCertFlag(String uin, String userUin)
  {
    // No stored row reads as 0, which isCertified treats as not certified.
    StatusData localStatusData = StatusDataDAO.getInstance().queryStatus(uin, userUin, 3, "cert");
    int result=0;
    if (localStatusData != null)
    {
      result = localStatusData.status;
    }
    return result;
  }
  
  private int getFlags(String uin, String ownerUin, String type)
  {

    // A missing row reads as 0, so every bit starts cleared.
    StatusData localStatusData = StatusDataDAO.getInstance().queryStatus(uin, ownerUin, 2, type);
    int result = 0;
    if (localStatusData != null)
    {
      result = localStatusData.status;
    }
    return result;
  }
  
  public static StatusManager getInstance()
  {
    if (mThis == null) {
      mThis = new StatusManager();
    }
    return mThis;
  }
  
  public int getStatusValue(String uin, String userUin, String deviceType)
  {
    StatusData localStatusData = StatusDataDAO.getInstance().queryStatus(uin, userUin, 1, deviceType);
    int result = 0;
    if (localStatusData != null)
    {
      result = localStatusData.status;
    }
    return result;
  }
  
  public void saveStatusValue(String uin, String userUin, String deviceType, int status)
  {
    StatusData localStatusData = new StatusData();
    localStatusData.type = deviceType;
    localStatusData.uin = uin;
    localStatusData.ownerUin = userUin;
    localStatusData.kind = 1;
    localStatusData.status = status;
    StatusDataDAO.getInstance().replaceStatus(uin, userUin, localStatusData);
  }
  
  public boolean isCertified(String paramString1, String paramString2)
  {
    // Only the exact value 1 counts as certified.
    return getCertFlag(paramString1, paramString2) == 1;
  }
  
  public void setCertified(String paramString1, String paramString2)
  {
    saveCertFlag(paramString1, paramString2, 1);
  }
  
  public boolean isBitOneSet(String uin, String userUin, String type)
  {
    // Only bit 0 is checked, so flags of 3 or 5 also report bit one as set.
    return (getFlags(uin, userUin, type) & 0x1) == 1;
  }
  
  public void clearCertified(String paramString1, String paramString2)
  {
    saveCertFlag(paramString1, paramString2, 0);
  }
  
  /**
   * Read, OR, then write keeps other bits, e.g. 2 becomes 3. Two callers doing this at once can
   * lose one update.
   */
  public void setBitOne(String paramString1, String paramString2, String paramString3)
  {
    int i = getFlags(paramString1, paramString2, paramString3);
    saveFlags(paramString1, paramString2, paramString3, i | 0x1);
  }
  
  public boolean isBitTwoSet(String uin, String userUin, String type)
  {
    // Checks bit 1 alone, so 2 and 3 both report true.
    return (getFlags(uin, userUin, type) & 0x2) == 2;
  }
  
  public void setBitTwo(String paramString1, String paramString2, String paramString3)
  {
    int i = getFlags(paramString1, paramString2, paramString3);
    saveFlags(paramString1, paramString2, paramString3, i | 0x2);
  }
}
