package com.tencent.msfqq2011.im.bean;

/**
 * A friend found by the local search, with remark and face.
 */
public class SearchFriendInfoData extends SearchData
{
  public String remark;
  public short faceId;

  public String getRemark()
  {
    return this.remark;
  }
}
