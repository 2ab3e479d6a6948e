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
  public boolean equals(Object other)
  {
    if (!(other instanceof RecentEmoItem))
      return false;
    RecentEmoItem item = (RecentEmoItem)other;
    return (item.type == this.type) && (item.resid == this.resid) && (String.valueOf(item.filePath).equals(String.valueOf(this.filePath)));
  }

  @Override
  public int hashCode()
  {
    return this.type * 31 + this.resid;
  }
}
