package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * Someone the account talked to who is not a friend.
 */
public class Stranger extends Entity
{
  public String uin;
  public String name;
  public int type;
  public String extra;
  public long time;
  public short faceid;
  public byte sex;
  public byte age;

  @Override
  protected String[] getUniqueColumns()
  {
    return new String[] { "uin" };
  }
}
