package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * A friend group of the account with its friend counts.
 */
public class Groups extends Entity
{
  public int group_id;
  public String group_name;
  public int group_friend_count;
  public int group_online_friend_count;
  public int sqqOnLine_count;
  public int seqid;
  public long datetime;

  @Override
  protected String[] getUniqueColumns()
  {
    return new String[] { "group_id" };
  }
}
