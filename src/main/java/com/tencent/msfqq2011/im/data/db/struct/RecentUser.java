package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * An entry of the recent contacts: a friend (type 0), troop (1), troop member (1000) or stranger (1003), with the time of the last message.
 */
public class RecentUser extends Entity
{
  public String uin;
  public int type;
  public String troopuin;
  public String troopcode;
  public int subtype;
  public long tm;
  public int seq;

  @Override
  protected String[] getUniqueColumns()
  {
    return new String[] { "uin", "type" };
  }
}
