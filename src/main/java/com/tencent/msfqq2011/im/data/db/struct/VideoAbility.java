package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * Whether a friend's client takes video calls.
 */
public class VideoAbility extends Entity
{
  public String uin;
  public boolean isSupportVideo;

  @Override
  protected String[] getUniqueColumns()
  {
    return new String[] { "uin" };
  }
}
