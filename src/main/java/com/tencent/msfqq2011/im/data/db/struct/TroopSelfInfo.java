package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * The account's own settings in one troop: message mask and notify, and the times of the troop's nick and remark lists.
 */
public class TroopSelfInfo extends Entity
{
  public String uin;
  public String troopuin;
  public String troopcode;
  public long timeSec;
  public int troopmask;
  public int troopnotify;
  public int seqnick;
  public int seqmark;
  public long troopmembernicktime;
  public long troopmembermarktime;

  @Override
  protected String[] getUniqueColumns()
  {
    return new String[] { "troopuin" };
  }
}
