package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * An emoticon the user added from a picture.
 */
public class DiyEmoItem extends Entity
{
  public String filePath;
  public String md5;
  public long seq;
  public int resid;
  public int type;

  @Override
  protected String[] getUniqueColumns()
  {
    return new String[] { "md5" };
  }
}
