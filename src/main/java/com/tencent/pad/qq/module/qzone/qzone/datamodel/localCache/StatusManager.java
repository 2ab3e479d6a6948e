/*
 * Stores small integer status values per uin and owner pair through StatusDataDAO, and tags each
 * row with a kind code. Kind 1 holds device-type status values, kind 2 holds bit flags under a
 * caller-given type, and kind 3 holds a certification flag under the type "cert". Every getter
 * queries one row and returns 0 when no row exists, so an unset flag reads as cleared. The bit
 * setters read the current value and then write it back with one bit ORed in, replacing the row;
 * the read and the write are two separate DAO calls.
 */
package com.tencent.pad.qq.module.qzone.qzone.datamodel.localCache;

import com.tencent.pad.qq.module.qzone.qzone.database.StatusData;
import com.tencent.pad.qq.module.qzone.qzone.database.StatusDataDAO;

public class StatusManager
{
  private static StatusManager mThis = null;
  /**
   * Created once per instance from the class's simple name.
   */
  private final String tag = getClass().getSimpleName();
  
  private void saveCertFlag(String uin, String ownerUin, int status)
  {
    StatusData statusData = new StatusData();
    statusData.type = "cert";
    statusData.uin = uin;
    statusData.ownerUin = ownerUin;
    // getCertFlag queries with the same kind 3 and type "cert", so the two must stay in step for a
    // saved flag to be found again.
    statusData.kind = 3;
    statusData.status = status;
    StatusDataDAO.getInstance().replaceStatus(uin, ownerUin, statusData);
  }
  
  private void saveFlags(String uin, String ownerUin, String type, int status)
  {
    StatusData statusData = new StatusData();
    statusData.type = type;
    statusData.uin = uin;
    statusData.ownerUin = ownerUin;
    // Kind 2 must match the kind getFlags queries with, or the bit setters would read a different
    // row than they write.
    statusData.kind = 2;
    statusData.status = status;
    StatusDataDAO.getInstance().replaceStatus(uin, ownerUin, statusData);
  }

  private int getCertFlag(String uin, String userUin)
  {
    StatusData statusData = StatusDataDAO.getInstance().queryStatus(uin, userUin, 3, "cert");
    int result=0;
    if (statusData != null)
    {
      result = statusData.status;
    }
    return result;
  }
  
  private int getFlags(String uin, String ownerUin, String type)
  {

    StatusData statusData = StatusDataDAO.getInstance().queryStatus(uin, ownerUin, 2, type);
    int result = 0;
    if (statusData != null)
    {
      result = statusData.status;
    }
    return result;
  }
  
  public static StatusManager getInstance()
  {
    // The first call creates the instance and every later call returns that same object.
    if (mThis == null) {
      mThis = new StatusManager();
    }
    return mThis;
  }
  
  public int getStatusValue(String uin, String userUin, String deviceType)
  {
    StatusData statusData = StatusDataDAO.getInstance().queryStatus(uin, userUin, 1, deviceType);
    int result = 0;
    if (statusData != null)
    {
      result = statusData.status;
    }
    return result;
  }
  
  public void saveStatusValue(String uin, String userUin, String deviceType, int status)
  {
    StatusData statusData = new StatusData();
    statusData.type = deviceType;
    statusData.uin = uin;
    statusData.ownerUin = userUin;
    // Kind 1 separates device status rows from flag rows that might share the same type string.
    statusData.kind = 1;
    statusData.status = status;
    StatusDataDAO.getInstance().replaceStatus(uin, userUin, statusData);
  }
  
  public boolean isCertified(String uin, String ownerUin)
  {
    // Only a stored value of exactly 1 counts, so a missing row (read as 0) or any other value
    // means not certified.
    return getCertFlag(uin, ownerUin) == 1;
  }
  
  public void setCertified(String uin, String ownerUin)
  {
    saveCertFlag(uin, ownerUin, 1);
  }
  
  public boolean isBitOneSet(String uin, String userUin, String type)
  {
    // Example: stored flags 3 give 3 & 1 = 1, which is true; stored flags 2 give 0, which is
    // false.
    return (getFlags(uin, userUin, type) & 0x1) == 1;
  }
  
  public void clearCertified(String uin, String ownerUin)
  {
    // Writes 0 rather than deleting the row, and isCertified reads that as false.
    saveCertFlag(uin, ownerUin, 0);
  }
  
  public void setBitOne(String uin, String ownerUin, String type)
  {
    int flags = getFlags(uin, ownerUin, type);
    // Example: a stored 2 becomes 2 | 1 = 3, so bit two is kept; with no row the base is 0 and the
    // saved value is 1.
    saveFlags(uin, ownerUin, type, flags | 0x1);
  }
  
  public boolean isBitTwoSet(String uin, String userUin, String type)
  {
    // The mask keeps only the value 2, so the comparison is with 2, not 1; stored flags 1 give
    // false.
    return (getFlags(uin, userUin, type) & 0x2) == 2;
  }
  
  public void setBitTwo(String uin, String ownerUin, String type)
  {
    int flags = getFlags(uin, ownerUin, type);
    saveFlags(uin, ownerUin, type, flags | 0x2);
  }
}
