/*
 * One row per grpID, replaced when written again with the same grpID; grpMemberNum is a TEXT
 * column, the two stamps INTEGER.
 */
package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * A discussion group with its stamps.
 */
public class GrpInfo extends Entity
{
  public String grpID;
  public String grpName;
  public String grpMemberNum;
  public long grpDataStamp;
  public long grpArchStamp;

  @Override
  protected String[] getUniqueColumns()
  {
    return new String[] { "grpID" };
  }
}
