/*
 * One signature per uin: writing another for the same uin replaces the row.
 */
package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * The signature of a friend.
 */
public class FriendMore extends Entity
{
  public String uin;
  public String signature;

  @Override
  protected String[] getUniqueColumns()
  {
    return new String[] { "uin" };
  }
}
