package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * A member of a discussion group (nature 1 owner).
 */
public class GrpMemberInfo extends Entity
{
  public String grpID;
  public String mId;
  public String name;
  public byte nature;

  @Override
  protected String[] getUniqueColumns()
  {
    return new String[] { "grpID", "mId" };
  }
}
