package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * A friend of the account and the state the server last reported (status 10/11 online, 20/21 offline, 30/31 away, 40/41 invisible).
 */
public class Friends extends Entity
{
  public String uin;
  public String name;
  public String nick;
  public byte isRemark;
  public short faceid;
  /** No group until the friend list or an added friend gives one (see isFriend). */
  public byte groupid = -1;
  public byte status;
  public byte sqqtype;
  public byte memberLevel;
  public boolean isMqqOnLine;
  public byte sqqOnLineState;
  public byte isIphoneOnline;
  public byte detalStatusFlag;
  public long datetime;
  public long lastfacetime;
  public long dwtimestamp;

  @Override
  protected String[] getUniqueColumns()
  {
    return new String[] { "uin" };
  }

  /**
   * Friends are in a group of their own (id 0 and up); -9 is the black list, -1 no group.
   */
  public boolean isFriend()
  {
    return this.groupid >= 0;
  }

  /**
   * The state icon of the friend: 0 offline, 10 online on a phone of the iPhone kind, 2 online on
   * a mobile client, 4 away, 5 busy, 6 call-me, 1 online.
   */
  public int getOnLineStatus()
  {
    if ((this.status == 0) || (this.status == 20) || (this.status == 21) || (this.status == 40) || (this.status == 41))
      return 0;
    if (this.isIphoneOnline != 0)
      return 10;
    if (this.isMqqOnLine)
      return 2;
    if ((this.status == 30) || (this.status == 31))
      return 4;
    if ((this.status == 50) || (this.status == 51))
      return 5;
    if ((this.status == 60) || (this.status == 61))
      return 6;
    return 1;
  }

  public boolean isOffline()
  {
    return getOnLineStatus() == 0;
  }
}
