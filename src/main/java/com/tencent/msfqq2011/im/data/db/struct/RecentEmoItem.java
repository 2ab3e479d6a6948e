package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * An emoticon used lately (type 1 system, 3 own).
 */
public class RecentEmoItem extends Entity
{
  public long selfUin;
  public int type;
  public int resid;
  public String filePath;
  public String thumImgPath;

  /**
   * Same emoticon: same type, resource and file.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (!(paramObject instanceof RecentEmoItem))
      return false;
    RecentEmoItem localRecentEmoItem = (RecentEmoItem)paramObject;
    return (localRecentEmoItem.type == this.type) && (localRecentEmoItem.resid == this.resid) && (String.valueOf(localRecentEmoItem.filePath).equals(String.valueOf(this.filePath)));
  }

  @Override
  public int hashCode()
  {
    return this.type * 31 + this.resid;
  }
}
