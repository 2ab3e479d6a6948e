/*
 * Holds the stored row of one troop: its uin, code, name, owner, memos, type, creation time, flags
 * and member counts.
 */
package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * A troop (group) the account is in.
 */
public class TroopInfo extends Entity
{
  public String troopuin;
  public String troopcode;
  public String troopname;
  public String troopowneruin;
  public int troopface;
  public String troopmemo;
  public String fingertroopmemo;
  public int trooptype;
  public long troopCreateTime;
  public long dwGroupFlag;
  public short cGroupOption;
  public int wMemberMax;
  public int wSpecialClass;
  public short cGroupLevel;
  public int wMemberNum;

  @Override
  protected String[] getUniqueColumns()
  {
    // Only troopuin is listed as unique, so two rows with one troop uin count as the same troop.
    return new String[] { "troopuin" };
  }
}
