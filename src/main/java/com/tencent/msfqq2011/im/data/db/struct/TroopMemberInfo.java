package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * A member of a troop.
 */
public class TroopMemberInfo extends Entity
{
  public String troopuin;
  public String memberuin;
  public String friendnick;
  public String troopnick;
  public String troopremark;
  public short faceid;
  public byte age;
  public byte sex;
  public byte status;
  public long datetime;

  @Override
  protected String[] getUniqueColumns()
  {
    return new String[] { "troopuin", "memberuin" };
  }

  /**
   * The remark, else the troop nick, else the friend nick, else the uin.
   */
  public String getName()
  {
    if ((this.troopremark != null) && (this.troopremark.length() > 0))
      return this.troopremark;
    if ((this.troopnick != null) && (this.troopnick.length() > 0))
      return this.troopnick;
    if ((this.friendnick != null) && (this.friendnick.length() > 0))
      return this.friendnick;
    return this.memberuin;
  }
}
